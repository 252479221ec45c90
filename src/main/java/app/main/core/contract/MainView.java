/*
 * Declares the view side of the main screen: dialogs, toasts, titles and labels, bitmap and Uri
 * display, size settings, locking and busy state, lifecycle callbacks, and permission checks and
 * requests keyed by request code.
 */
package app.main.core.contract;

import android.graphics.Bitmap;
import android.net.Uri;

import app.core.main.dialogs.ExportOptions;

public interface MainView {

    void prepareView();

    boolean isBusy();

    void showSecondOptionDialog();

    void setSize(int width, int height);

    void setDimensions(int width, int height, boolean flag);

    void showRequestDialog(int width, boolean flag);

    void clearView();

    void doNothing();

    void setFilter(int requestCode);

    boolean isLocked();

    void onError();

    void setPosition(int position);

    void hideLoading();

    void finishActivityView();

    void showHelpDialog();

    void setTitle(String message);

    void setUri(Uri uri);

    void showToast(int resId, int length);

    void openAppMarketPage();

    void loadUri(Uri uri, int option);

    void showRetry();

    void showBitmap(Bitmap bitmap);

    void reloadWebFragment();

    void closeView();

    void lock();

    void showList();

    /**
     * Returns one boolean for a whole permission array rather than for a single permission.
     */
    boolean hasPermissions(String[] permissions);

    /**
     * Receives an ExportOptions.Option alongside the same permissions array and request code that
     * requestPermissions takes.
     */
    void onRequest(ExportOptions.Option action, String[] permissions, int requestCode);

    void onResume();

    void setLabel(String label, int labelId);

    void requestPermissions(String[] permissions, int requestCode);

    void showConfirmDialog();

    void onItemClick();

    void finishView();

    boolean hasFile(String path);

    void onStop();

    void showMenu();

    void onPause();
}
