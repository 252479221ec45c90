/*
 * Declares menu hooks: attach, detach, show, hide, dismiss, refresh, prepare, Android Menu
 * creation and preparation, and a menu id getter.
 */
package app.main.core.contract;

import android.view.Menu;

public interface MenuHandler {
    int getMenuId();
    void onDismiss();
    void onRefresh();
    void onPrepare();
    void detachMenu();
    void onHide();
    void onCreateMenu(Menu menu);
    void attachMenu();
    void onShow();
    void onPrepareMenu(Menu menu);
}
