/*
 * Aliases the two shell row layout ids from the app's R class.
 */
package app.client.core.resources;

public final class LayoutIds {
    public static final int group_row = com.calnofen.mindgptcts.R.layout.shell_group_row;
    public static final int item_row = com.calnofen.mindgptcts.R.layout.shell_item_row;
}
