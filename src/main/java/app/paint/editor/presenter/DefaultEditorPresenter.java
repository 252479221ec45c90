/*
 * Drives the editor screen by working three kinds of state: the drawing and its history
 * (drawingModel), the file and screen state (model), and dialogs and pages (navigator). Opening an
 * image goes through TaskLauncher.onUriLoaded, and saving goes through TaskLauncher.onBitmapSaved.
 * Each time the presenter passes itself as the listener, so results come back through
 * onLoadStarted/onLoadFinished or showProgress/onSaveFinished. The exporting field carries the
 * kind of save from applyOption to onSaveFinished. The drawing is also autosaved to a fixed file
 * in internalDir, and finishInitialize reads it back on the next start.
 */
package app.paint.editor.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.espresso.idling.CountingIdlingResource;

import com.calnofen.mindgptcts.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import android.content.ContentResolver;
import android.widget.Toast;

import app.document.core.ui.ImagePresenter;
import app.document.core.ui.TaskLauncher;
import app.document.core.ui.ToastHelper;
import app.feature.account.ExportSettings;
import app.main.core.loader.ImageSaver;
import app.main.core.loader.LoadResult;
import app.main.core.loader.UriFileLoader;
import app.document.core.ui.holder.BottomNavHolder;
import app.document.core.ui.holder.ToolbarHolder;
import app.drawing.engine.copy.Copier;
import app.editor.core.drawing.ElementRef;
import app.feature.account.MainActivity;
import app.feature.account.PreferenceStore;
import app.image.editor.render.ops.CreateBitmapOp;
import app.paint.editor.contract.EditorHost;
import app.paint.editor.contract.EditorPresenter;
import app.paint.editor.toolbar.ToolbarPresenter;
import app.paint.editor.tools.ToolOptionsController;
import app.paint.editor.tools.ToolType;
import app.paint.editor.ui.IdlingResourceHelper;
import app.paint.editor.ui.ScreenSize;
import app.paint.editor.ui.ToolUiHelper;
import app.paint.editor.ui.viewholder.ToolButtonsHolder;
import app.photo.editor.model.UriHolder;
import mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers.DocumentStore;
import mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers.SerialPair;
import mitetro.tt8e8tzm.ezdes7.render.ElementWriter;
import mitetro.tt8e8tzm.ezdes7.render.RenderFactory;

/**
 * The editor's presenter: switches tools, runs undo/redo on the command stack, keeps the top bar's
 * buttons in step with it, opens images, saves the drawing, and hands the menu's pages and dialogs
 * to the navigator.
 */
public class DefaultEditorPresenter implements EditorPresenter, ImageSaver.Listener, UriFileLoader.Listener {
    /**
     * handleResult matches this code, and onOpenImageClicked and zoomIn pass it to the navigator.
     * applyOption separately treats request code 1 as a plain save that may reuse the current uri.
     */
    public static final int REQUEST_OPEN_IMAGE = 1;
    /**
     * File name inside internalDir. autoSave writes it and restoreAutoSave reads it.
     */
    public static final String AUTOSAVE_FILE = "autosave.bin";

    public final MainActivity activity;
    public final EditorHost view;
    public final UriHolder model;
    public final ToolOptionsController toolOptions;
    public final ToolUiHelper toolUiHelper;
    public final IdlingResourceHelper idlingHelper;
    public final ToolbarHolder topBar;
    public final ToolButtonsHolder toolButtons;
    public final BottomNavHolder navigation;
    public final RenderFactory elementFactory;
    public final ElementWriter drawingModel;
    public final ScreenSize screenSize;
    public final ToolbarPresenter toolController;
    public final PreferenceStore preferences;
    public final CountingIdlingResource idlingResource;
    public final Context context;
    public final File internalDir;
    public final DocumentStore documentStore;
    public final TextView labelView;
    public final String initialImagePath;
    /**
     * Null until initialize runs, so any call that goes through the navigator before then fails.
     */
    public ImagePresenter navigator;
    /**
     * Set by each applyOption call and read in onSaveFinished. Only the latest request's flag is
     * kept.
     */
    public boolean exporting;

    public DefaultEditorPresenter(MainActivity activity, EditorHost view, UriHolder model,
                                  ToolOptionsController toolOptions, ToolUiHelper toolUiHelper,
                                  IdlingResourceHelper idlingHelper, ToolbarHolder topBar,
                                  ToolButtonsHolder toolButtons, BottomNavHolder navigation,
                                  RenderFactory elementFactory, ElementWriter drawingModel, ScreenSize screenSize,
                                  ToolbarPresenter toolController, PreferenceStore preferences,
                                  CountingIdlingResource idlingResource, Context context, File internalDir,
                                  DocumentStore documentStore, TextView labelView, String initialImagePath) {
        this.activity = activity;
        this.view = view;
        this.model = model;
        this.toolOptions = toolOptions;
        this.toolUiHelper = toolUiHelper;
        this.idlingHelper = idlingHelper;
        this.topBar = topBar;
        this.toolButtons = toolButtons;
        this.navigation = navigation;
        this.elementFactory = elementFactory;
        this.drawingModel = drawingModel;
        this.screenSize = screenSize;
        this.toolController = toolController;
        this.preferences = preferences;
        this.idlingResource = idlingResource;
        this.context = context;
        this.internalDir = internalDir;
        this.documentStore = documentStore;
        this.labelView = labelView;
        this.initialImagePath = initialImagePath;
    }

    @Override
    public void initialize() {
        // Built first because switchTool, called a few steps below, calls navigator.finishView.
        navigator = new ImagePresenter(activity, toolController.toolHolder);
        view.setupToolbar(model.isFullscreen());
        view.initTopBar();
        view.initBottomBar();
        view.initMenu();
        view.initGuide();
        view.initExtras();
        view.initShare();
        view.initSync();
        // The options container must be attached before the first switchTool. ToolbarPresenter
        // reaches the same object as an EditSession and clears that container.
        toolOptions.attach((ViewGroup) activity.findViewById(R.id.tool_options));
        switchTool(ToolType.BRUSH);
        // Counts calls to initialize. The save and export actions later pass this count to the
        // navigator.
        preferences.setCount(preferences.getCount() + 1);
    }

    @Override
    public void finishInitialize() {
        // The autosave is restored before the buttons are refreshed, so undo and redo reflect the
        // restored drawing.
        restoreAutoSave();
        refreshTopBar();
        view.clearView();
    }

    @Override
    public void restoreState(Uri savedPictureUri, Uri cameraImageUri) {
        model.setResultUri(savedPictureUri);
        model.setCameraImageUri(cameraImageUri);
        refreshTopBar();
    }

    @Override
    public void setEnabled(boolean enabled) {
        labelView.setEnabled(enabled);
    }

    /**
     * Closes the navigator's view, creates the new tool, shows it, and then tells the bottom
     * navigation the tool's kind so it can mark it.
     */
    public void switchTool(ToolType type) {
        navigator.finishView();
        toolController.switchTool(type);
        toolUiHelper.showCurrentTool();
        navigation.onResult(type.getKind());
    }

    @Override
    public void prepareToolClick(ToolType type) {
        ElementRef tool = toolController.getCurrentTool();
        // Tools are compared by kind. With BRUSH active, tapping BRUSH again toggles its options
        // panel, while tapping LINE creates a new tool.
        if (tool != null && tool.getKind() == type.getKind()) {
            toolOptions.toggle();
        } else {
            switchTool(type);
        }
    }

    @Override
    public void onPenSelected() {
        selectBrush();
    }

    @Override
    public void onEraserSelected() {
        selectBrush();
    }

    public void selectBrush() {
        ElementRef tool = toolController.getCurrentTool();
        // Switches only when the current tool is not of the brush's kind, so an active brush keeps
        // its state.
        if (tool == null || tool.getKind() != ToolType.BRUSH.getKind()) {
            switchTool(ToolType.BRUSH);
        }
    }

    @Override
    public void onColorSelected() {
        view.clearView();
    }

    @Override
    public void onToolsNavigationClicked() {
        View tools = toolButtons.getLayout();
        // Any state other than VISIBLE, including INVISIBLE, becomes VISIBLE.
        tools.setVisibility(tools.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onColorNavigationClicked() {
        navigator.showList();
    }

    @Override
    public void onLayersNavigationClicked() {
        drawingModel.writeElement(new CreateBitmapOp(new Copier()));
    }

    @Override
    public void onCommandPostExecute() {
        model.setSaved(false);
        refreshTopBar();
        view.clearView();
    }

    public void refreshTopBar() {
        // Button A follows hasElements and button B follows isReady. These are the same checks
        // that undo and redo use, so an enabled button always has something to act on.
        if (drawingModel.hasElements()) {
            topBar.enableA();
        } else {
            topBar.disableA();
        }
        if (drawingModel.isReady()) {
            topBar.enableB();
        } else {
            topBar.disableB();
        }
    }

    @Override
    public void undo() {
        // Does nothing when the history is empty.
        if (drawingModel.hasElements()) {
            drawingModel.endGroup();
        }
    }

    @Override
    public void redo() {
        if (drawingModel.isReady()) {
            drawingModel.redo();
        }
    }

    @Override
    public void onTitleDialogOpened() {
        toolOptions.reset();
    }

    @Override
    public void saveAndFinish(String path, String title) {
        view.showPair(path, title);
    }

    @Override
    public Bitmap getCurrentBitmap() {
        return toolController.workspace.getPreview();
    }

    @Override
    public void autoSave() {
        idlingHelper.busy();
        // try-with-resources closes the stream even on failure. The drawing is marked saved only
        // after writeFile returns, so an IOException leaves the unsaved flag as it was.
        try (FileOutputStream out = new FileOutputStream(new File(internalDir, AUTOSAVE_FILE))) {
            documentStore.writeFile(out);
            model.setSaved(true);
        } catch (IOException ignored) {
        } finally {
            // Runs after success or failure, so every busy call is matched by idle and the idling
            // count goes back down.
            idlingHelper.idle();
        }
    }

    /** Opens the drawing autosaved on the last run, unless an image file is to be opened instead. */
    public void restoreAutoSave() {
        File file = new File(internalDir, AUTOSAVE_FILE);
        // Skips the restore when initialImagePath names an existing file, so that image wins. It
        // also skips when no autosave exists.
        if (new File(initialImagePath).isFile() || !file.isFile()) {
            return;
        }
        try {
            // If reading fails with any of the caught errors, the current drawing is left
            // unchanged.
            SerialPair pair = documentStore.readDocument(Uri.fromFile(file));
            drawingModel.writeBitmap(pair.getFirst());
            // Adjustments are applied only when the saved document contained them.
            if (pair.getSecond() != null) {
                model.setAdjustments(pair.getSecond());
            }
            model.setSaved(true);
        } catch (DocumentStore.DocumentException | IOException | RuntimeException ignored) {
        }
    }

    @Override
    public void openImage(String path) {
        // decodeFile returns null for a missing or undecodable file, and then nothing changes.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            loadBitmap(bitmap);
        }
    }

    public void loadBitmap(Bitmap bitmap) {
        // The picture's size step and layer start a new drawing, as the blank canvas's padding does.
        drawingModel.setRoot(elementFactory.createBitmap(bitmap));
        drawingModel.reset();
        model.setImageLoaded(true);
    }

    @Override
    public void handleResult(int requestCode, int resultCode, Intent data) {
        // Any other result (another request code, a cancel, or no data or uri) goes to the view to
        // handle.
        if (requestCode != REQUEST_OPEN_IMAGE || resultCode != Activity.RESULT_OK || data == null
                || data.getData() == null) {
            view.onActivityResult2(requestCode, resultCode, data);
            return;
        }
        new TaskLauncher(idlingResource).onUriLoaded(this, requestCode, data.getData(), context, false, documentStore);
    }

    /**
     * The loader's listener sees a finishing activity as destroyed.
     */
    @Override
    public boolean isDestroyed() {
        return view.isActivityFinishing();
    }

    @Override
    public void onLoadStarted(int requestId) {
        view.showLoading();
    }

    @Override
    public void onLoadFinished(int requestId, Uri uri, LoadResult result) {
        view.hideLoading();
        // && binds tighter than ||, so this returns when there is no result, or when both bitmap
        // and layers are null. A result holding only layers goes on.
        if (result == null || result.bitmap == null && result.layers == null) {
            return;
        }
        model.setSourceUri(uri);
        // A decoded bitmap wins over layers. Layers are written directly, with their colour
        // adjustments if any.
        if (result.bitmap != null) {
            loadBitmap(result.bitmap);
        } else {
            drawingModel.writeBitmap(result.layers);
            if (result.colors != null) {
                model.setAdjustments(result.colors);
            }
        }
    }

    @Override
    public void handleRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        view.onPermissions(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // Back first closes the options panel, then leaves fullscreen, and only then finishes the
        // activity. The home button follows the same order.
        if (toolOptions.isVisible()) {
            toolOptions.reset();
        } else if (model.isFullscreen()) {
            model.setFullscreen(false);
            view.exitFullscreen();
        } else {
            activity.finish();
        }
    }

    @Override
    public void onHomeClicked() {
        onBackPressed();
    }

    @Override
    public void bindMenuItem(MenuItem item) {
        // Menu items are disabled while the model reports that it is processing.
        item.setEnabled(!model.isProcessing());
    }

    @Override
    public void onCreateMenu(Menu menu) {
        MenuItem fullscreen = menu.findItem(R.id.action_fullscreen);
        // findItem returns null when the menu has no fullscreen item.
        if (fullscreen != null) {
            fullscreen.setVisible(!model.isFullscreen());
        }
    }

    @Override
    public void onSaveImageClicked(boolean replace) {
        // replace passes 1 and otherwise 2. Export always passes 2 with the last flag set to true.
        navigator.setDimensions(replace ? 1 : 2, preferences.getCount(), false);
    }

    @Override
    public void onExportClicked() {
        navigator.setDimensions(2, preferences.getCount(), true);
    }

    @Override
    public void onShareClicked() {
        navigator.showBitmap(getCurrentBitmap());
    }

    @Override
    public void onOpenImageClicked(boolean newDrawing) {
        navigator.setFilter(REQUEST_OPEN_IMAGE);
    }

    @Override
    public void onResetZoomClicked() {
        view.clearView();
    }

    @Override
    public void onFullscreenClicked() {
        model.setFullscreen(true);
        view.enterImmersiveMode();
    }

    @Override
    public void onHelpClicked() {
        navigator.showHelpDialog();
    }

    @Override
    public void onAboutClicked() {
        navigator.clearView();
    }

    @Override
    public void onFeedbackClicked() {
        navigator.finishActivityView();
    }

    @Override
    public void onRateClicked() {
        navigator.openAppMarketPage();
    }

    @Override
    public void onPrivacyClicked() {
        navigator.onResume();
    }

    @Override
    public void onTermsClicked() {
        navigator.onResume();
    }

    @Override
    public void onSettingsClicked() {
        navigator.onError();
    }

    @Override
    public void applyOption(int requestCode, boolean isExport) {
        // The static target from ExportSettings comes first. For a plain save with request code 1,
        // such as (1, false), and no chosen target, the current model uri is used. With (2,
        // false), a null uri is passed on.
        Uri uri = ExportSettings.uri;
        if (uri == null && !isExport && requestCode == 1) {
            uri = model.getUri();
        }
        // Set before the task starts, because onSaveFinished reads it.
        exporting = isExport;
        new TaskLauncher(idlingResource).onBitmapSaved(this, requestCode, activity.getDocument(), documentStore, uri,
                context);
    }

    @Override
    public ContentResolver getContentResolver() {
        return view.provideContentResolver();
    }

    @Override
    public void showProgress(int jobId) {
        view.showLoading();
    }

    @Override
    public boolean isCancelled() {
        return view.isActivityFinishing();
    }

    @Override
    public void onSaveFinished(int jobId, Uri documentUri, boolean append) {
        view.hideLoading();
        // Cleared on every finish, including failure, so the next save does not reuse this target.
        ExportSettings.uri = null;
        if (documentUri == null) {
            return;
        }
        // An export leaves the result uri and the saved flag unchanged. Only a save updates them.
        if (!exporting) {
            model.setResultUri(documentUri);
            model.setSaved(true);
        }
        navigator.setUri(documentUri);
        ToastHelper.show(context, ExportSettings.generateFileName(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public Bitmap getBitmap() {
        return getCurrentBitmap();
    }

    @Override
    public void setBitmap(Bitmap bitmap) {
        loadBitmap(bitmap);
    }

    @Override
    public void cancel() {
        navigator.lock();
    }

    @Override
    public void applySettings() {
        toolController.paint.reset();
    }

    @Override
    public void onExportUriChosen(int requestCode, boolean isExport) {
        applyOption(requestCode, isExport);
    }

    @Override
    public void onSaveUriConfirmed(Uri uri, int requestCode) {
        try {
            // A null bitmap leaves the drawing unchanged. An IOException shows a short toast
            // instead.
            Bitmap bitmap = ExportSettings.openPreferred(view.provideContentResolver(), uri, context).bitmap;
            if (bitmap != null) {
                model.setSourceUri(uri);
                loadBitmap(bitmap);
            }
        } catch (IOException e) {
            ToastHelper.show(context, "无法打开该文件", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onTwoChoicePositive() {
        navigator.openAppMarketPage();
    }

    @Override
    public void onTwoChoiceNegative() {
    }

    @Override
    public void zoomIn() {
        navigator.setFilter(REQUEST_OPEN_IMAGE);
    }

    @Override
    public void applySecondOption() {
        navigator.onPause();
    }

    @Override
    public void finishEditing() {
        navigator.showConfirmDialog();
    }

    @Override
    public void rotateRight() {
        navigator.closeView();
    }

    @Override
    public void togglePanel() {
        navigator.prepareView();
    }

    @Override
    public void showOptions() {
        navigator.clearView();
    }

    @Override
    public void completeExport(int requestCode, boolean isExport) {
        navigator.showRequestDialog(requestCode, isExport);
    }

    @Override
    public void clearFlag(int requestCode, boolean isExport) {
        applyOption(requestCode, isExport);
    }
}
