package app.paint.editor.contract;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;

import java.io.File;

/**
 * The editor screen as its presenter sees it: loading state, full screen, keyboard, the drawing
 * surface, and the hooks a concrete editor fills in (top bar, bottom bar, menu, guide, extras,
 * share, sync, and what a finished drawing is handed to).
 */
public interface EditorHost {
    void showLoading();

    void hideLoading();

    void onActivityResult2(int requestCode, int resultCode, Intent data);

    ContentResolver provideContentResolver();

    DisplayMetrics getDisplayMetrics();

    void exitFullscreen();

    void enterImmersiveMode();

    boolean isActivityFinishing();

    void hideKeyboard();

    void clearView();

    EditorPresenter getEditor();

    void onPermissions(int requestCode, String[] permissions, int[] grantResults);

    Uri toUri(File tempFile);

    void setupToolbar(boolean z);

    void showPair(String url, String title);

    void initTopBar();

    void initBottomBar();

    void initMenu();

    void initGuide();

    void initExtras();

    void initShare();

    void initSync();
}
