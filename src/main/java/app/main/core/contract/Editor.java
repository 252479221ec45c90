/*
 * Declares the editing surface the host returns from ActivityHost.getEditor: loading, saving,
 * exporting and sharing images, undo and redo, zoom and rotation, menu building and handling,
 * dialogs, progress, and state save and restore, with getCurrentBitmap and getPreview returning
 * images and setElementKind choosing the drawing element type.
 */
package app.main.core.contract;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;

import app.editor.core.drawing.ElementKind;

public interface Editor {

    /**
     * Same argument order as ActivityHost.onActivityResult2: request code, result code, then the
     * returned Intent.
     */
    void handleResult(int requestCode, int resultCode, Intent data);

    void onExport();

    void scrollToTop();

    void setLocked(boolean locked);

    void setFlag(int flag, boolean enabled);

    void zoomOut();

    void saveImage();

    void setBitmap(Bitmap bitmap);

    void resetZoom();

    void load();

    void exportImage();

    void onMenuItem(MenuItem item);

    void undo();

    void setOption(int option, boolean value);

    void redo();

    /**
     * Takes the same three arguments as ActivityHost.onPermissions, so a permission result can be
     * handed on without reshaping it.
     */
    void onPermissionResult(int requestCode, String[] permissions, int[] grantResults);

    void showDialog();

    void apply();

    void onBackPressed();

    void prepare();

    void clearCache();

    void closeEditor();

    void flushChanges();

    void renameItem(String name, String newName);

    void show();

    void sharePicture();

    void restoreState();

    void showHelp();

    void refresh();

    void applyFilter();

    void saveState();

    Bitmap getCurrentBitmap();

    void buildMenu(Menu menu);

    void updateTitle();

    void showMessage(String message);

    void openUri(Uri uri, int option);

    void refreshPreview();

    void togglePanel();

    void showError();

    void zoomIn();

    void invalidateView();

    void dismissDialog();

    void hideProgress();

    void seekTo(int position);

    void hideToolbar();

    /**
     * Has the same two-string signature as ActivityHost.showPair.
     */
    void setPair(String left, String adLabel);

    void rotateRight();

    void cancel();

    void restore();

    void setElementKind(ElementKind kind);

    void clearSelection();

    Bitmap getPreview();

    void setBusy(boolean busy);
}
