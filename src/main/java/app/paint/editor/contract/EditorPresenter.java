/*
 * The contract between the editor screen and its presenter, which DefaultEditorPresenter
 * implements. initialize must run before the other calls, because the implementation builds its
 * navigator there and most menu and tool methods go through that navigator. Several methods are
 * only entry points for the same work: onExportUriChosen and clearFlag both end in applyOption,
 * and getBitmap returns the same bitmap as getCurrentBitmap.
 */
package app.paint.editor.contract;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;

import app.paint.editor.tools.ToolType;

/**
 * What the editor screen asks of its presenter: tools, colour, layers, undo/redo, the menu, saving
 * and handing the drawing on.
 */
public interface EditorPresenter {
    void initialize();

    /**
     * Runs after initialize. In the implementation it restores the autosaved drawing and then
     * refreshes the undo and redo buttons.
     */
    void finishInitialize();

    void restoreState(Uri savedPictureUri, Uri cameraImageUri);

    void setEnabled(boolean enabled);

    void prepareToolClick(ToolType type);

    void onPenSelected();

    void onEraserSelected();

    void onColorSelected();

    void onToolsNavigationClicked();

    void onColorNavigationClicked();

    void onLayersNavigationClicked();

    /**
     * Called after each command on the drawing. It marks the drawing as unsaved and redraws.
     */
    void onCommandPostExecute();

    void undo();

    void redo();

    void onTitleDialogOpened();

    void saveAndFinish(String path, String title);

    Bitmap getCurrentBitmap();

    void autoSave();

    void openImage(String path);

    void handleResult(int requestCode, int resultCode, Intent data);

    void handleRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onBackPressed();

    void onHomeClicked();

    void bindMenuItem(MenuItem item);

    void onCreateMenu(Menu menu);

    void onSaveImageClicked(boolean replace);

    void onShareClicked();

    void onExportClicked();

    void onOpenImageClicked(boolean newDrawing);

    void onResetZoomClicked();

    void onFullscreenClicked();

    void onHelpClicked();

    void onAboutClicked();

    void onFeedbackClicked();

    void onRateClicked();

    void onPrivacyClicked();

    void onTermsClicked();

    void onSettingsClicked();

    /** Saves the drawing where the export settings say (the request code and whether it is an export). */
    void applyOption(int requestCode, boolean isExport);

    Bitmap getBitmap();

    void setBitmap(Bitmap bitmap);

    void cancel();

    void applySettings();

    void onExportUriChosen(int requestCode, boolean isExport);

    /**
     * Loads the picture at the uri as a new drawing. If the file cannot be read, it shows a toast
     * instead.
     */
    void onSaveUriConfirmed(Uri uri, int requestCode);

    void onTwoChoicePositive();

    void onTwoChoiceNegative();

    void zoomIn();

    void applySecondOption();

    void finishEditing();

    void rotateRight();

    void togglePanel();

    void showOptions();

    void completeExport(int requestCode, boolean isExport);

    void clearFlag(int requestCode, boolean isExport);
}
