/*
 * Gives the editor's view and menu ids neutral names: the toolbar and its buttons, the six menu
 * actions, the bottom navigation, and the icon view of a navigation item.
 */
package app.document.core;

import com.calnofen.mindgptcts.R;

/**
 * Ids of the editor screen's views that the holders look up.
 */
public final class ViewIds {
    public static final int toolbar = R.id.toolbar;
    public static final int firstToolbarButton = R.id.undo_button;
    public static final int secondToolbarButton = R.id.redo_button;
    public static final int thirdToolbarButton = R.id.apply_button;
    public static final int optionalToolbarButton = R.id.confirm_button;
    public static final int menuFirstItem = R.id.action_save;
    public static final int menuSecondItem = R.id.action_save_copy;
    public static final int menuThirdItem = R.id.action_open;
    public static final int menuFourthItem = R.id.action_rate;
    public static final int menuFifthItem = R.id.action_export;
    public static final int menuSixthItem = R.id.action_import;
    public static final int bottomNavigation = R.id.bottom_navigation_view;
    /**
     * Taken from the Material library's R, because that icon view belongs to the library's
     * navigation item layout rather than to an app layout.
     */
    public static final int navItemIcon = com.google.android.material.R.id.navigation_bar_item_icon_view;
}
