/*
 * Declares a single-method callback that is handed a selected colour int.
 */
package app.colorpicker.ui.widget;

public interface ColorSelectCallback {
    void onColorSelected(int color);
}
