/*
 * Creates and installs the editor's current tool. switchTool clears the options container of the
 * previous tool's panel and detaches that tool's visibility callback. It then asks ToolFactory for
 * a tool of the type's kind, wired to the drawing, surface, paint and callbacks, stores it in
 * toolHolder and redraws the surface. getCurrentTool reads the same holder, which
 * DefaultEditorPresenter uses to compare tool kinds.
 */
package app.paint.editor.toolbar;

import androidx.test.espresso.idling.CountingIdlingResource;

import app.colorpicker.ui.widget.ColorSelectCallback;
import app.editor.core.canvas.host.EditSession;
import app.editor.core.drawing.ElementRef;
import app.editor.core.drawing.ImageSurface;
import app.editor.core.drawing.PaintStyle;
import app.editor.core.tools.shapes.ToolFactory;
import app.feature.account.MainActivity;
import app.editor.core.drawing.ResultHolder;
import app.paint.editor.tools.ToolOptionsController;
import app.paint.editor.tools.ToolType;
import app.paint.editor.tools.implementation.ActivityContextCallback;
import app.paint.editor.tools.implementation.ActivityFileCallback;
import mitetro.tt8e8tzm.ezdes7.render.ElementWriter;

/**
 * Switches the editor's tool: ToolFactory creates the tool of the chosen type on the drawing,
 * with the editor's paint, and the holder keeps it.
 */
public class ToolbarPresenter {
    public final ResultHolder toolHolder;
    public final ImageSurface workspace;
    public final ActivityContextCallback contextCallback;
    public final ElementWriter drawingModel;
    public final ToolOptionsController toolOptions;
    public final CountingIdlingResource idlingResource;
    public final PaintStyle paint;
    public final ActivityFileCallback scheduler;
    public final ToolFactory toolFactory;
    /**
     * Passed to ToolFactory only when a tool is created, so it must be set before switchTool to
     * reach the new tool.
     */
    public ColorSelectCallback listener;

    public ToolbarPresenter(ResultHolder toolHolder, ImageSurface workspace, ActivityContextCallback contextCallback,
                            ElementWriter drawingModel, ToolOptionsController toolOptions,
                            CountingIdlingResource idlingResource, PaintStyle paint, ActivityFileCallback scheduler) {
        this.toolHolder = toolHolder;
        this.workspace = workspace;
        this.contextCallback = contextCallback;
        this.drawingModel = drawingModel;
        this.toolOptions = toolOptions;
        this.idlingResource = idlingResource;
        this.paint = paint;
        this.scheduler = scheduler;
        // The context callback's activity must be a MainActivity, or this cast throws.
        this.toolFactory = new ToolFactory((MainActivity) contextCallback.activity);
    }

    public void setListener(ColorSelectCallback listener) {
        this.listener = listener;
    }

    public void switchTool(ToolType type) {
        // toolOptions must also implement EditSession, as DefaultToolOptionsController does, or
        // this cast throws.
        EditSession session = (EditSession) toolOptions;
        if (session.getContainer() != null) {
            // Removes the previous tool's option views before the new tool adds its own.
            session.getContainer().removeAllViews();
        }
        // Dropped first so that showing or hiding the panel no longer notifies the old tool.
        session.setVisibilityCallback(null);
        ElementRef tool = toolFactory.create(type.getKind(), session, drawingModel, workspace, scheduler,
                paint, contextCallback, listener);
        // The new tool replaces the old one in the holder, which getCurrentTool reads.
        toolHolder.setResult(tool);
        workspace.invalidate();
    }

    public ElementRef getCurrentTool() {
        return toolHolder.getResult();
    }
}
