/*
 * Holds the layout resource id of a single list item row.
 */
package app.base.common.ui;

public final class LayoutIds {
    public static final int listItem = com.calnofen.mindgptcts.R.layout.shell_list_item;
}
