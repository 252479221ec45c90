package app.main.core.contract;

import android.graphics.Bitmap;
import android.net.Uri;

import app.core.main.dialogs.ExportOptions;

public interface MainView {

    void prepareView();

    boolean isBusy();

    void clearErrors();

    void setSize(int width, int height);

    void setDimensions(int width, int height, boolean flag);

    void setOption(int option, boolean value);

    void clearView();

    void stopView();

    void setIndex(int index);

    boolean isLocked();

    void onError();

    void setPosition(int position);

    void hideLoading();

    void resumeView();

    void showNotice();

    void showMessage(String message);

    void setUri(Uri uri);

    void setScale(int scale, int hint);

    void hideEmpty();

    void loadUri(Uri uri, int option);

    void showRetry();

    void showBitmap(Bitmap bitmap);

    void pauseView();

    void closeView();

    void lock();

    void showList();

    boolean hasPermissions(String[] permissions);

    void onRequest(ExportOptions.Callback callback, String[] permissions, int requestCode);

    void reloadView();

    void setLabel(String label, int labelId);

    void askPermissions(String[] permissions, int requestCode);

    void resetState();

    void onItemClick();

    void finishView();

    boolean hasFile(String path);

    void showContent();

    void showMenu();

    void showEmpty();
}
