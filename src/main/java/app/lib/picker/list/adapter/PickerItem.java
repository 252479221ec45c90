/*
 * Mutable state for one picker row, read and toggled by ItemAdapter.
 */
package app.lib.picker.list.adapter;

public class PickerItem {
    public int viewType; // 1 ise header satırı
    public String title;
    public String name;
    public String subtitle;
    public boolean selected;
}
