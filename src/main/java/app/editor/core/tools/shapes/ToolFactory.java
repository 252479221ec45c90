/*
 * Maps an element kind to a new tool instance for the current editing session, building a fresh
 * host view inside the session container for the kinds that take one. Every branch passes the same
 * session, writer, surface, scheduler, style and context. The kind decides only the class, its
 * host view and any extra arguments. Kinds without their own case fall through to the freehand
 * path tool.
 */
package app.editor.core.tools.shapes;

import android.view.ViewGroup;

import app.feature.account.MainActivity;
import app.colorpicker.ui.widget.ColorSelectCallback;
import mitetro.tt8e8tzm.ezdes7.dnrtsn.editor.ActionChipBar;
import app.editor.core.ui.editor.ArrowPanel;
import mitetro.tt8e8tzm.ezdes7.dnrtsn.editor.ItemEditorView;
import mitetro.tt8e8tzm.ezdes7.dnrtsn.editor.SelectorView;
import app.editor.core.ui.editor.SimpleView;
import mitetro.tt8e8tzm.ezdes7.dnrtsn.editor.StrokePanel;
import mitetro.tt8e8tzm.ezdes7.dnrtsn.editor.StrokeSettingsPanel;
import mitetro.tt8e8tzm.ezdes7.dnrtsn.editor.PathPanel;
import app.editor.core.drawing.ElementKind;
import app.editor.core.drawing.ElementRef;
import app.editor.core.drawing.ImageSurface;
import app.editor.core.drawing.PaintStyle;
import app.editor.core.drawing.RenderFactory;
import app.editor.core.canvas.ToolContext;
import app.editor.core.canvas.host.EditSession;
import mitetro.tt8e8tzm.ezdes7.render.ElementWriter;
import support.async.core.tasks.TaskRunner;

public final class ToolFactory implements RenderFactory {

    /**
     * In the shown code it is passed only to the dashed path tool.
     */
    public MainActivity activity;

    public ToolFactory(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public ElementRef create(
            ElementKind kind, EditSession session, ElementWriter writer,
            ImageSurface surface, TaskRunner scheduler, PaintStyle style,
            ToolContext context, ColorSelectCallback colorCallback
    ) {
        // The container is read once and used by every host view built below. Each call creates a
        // new view object, so a returned tool never gets a host view left over from an earlier
        // call.
        ViewGroup container = session.getContainer();
        switch (kind) {
            case ROUND_RECT:
                // Most branches pass 30000000 as the tool's long argument. The color, stamp and
                // dashed path branches differ in their extra arguments.
                return new RoundRectDrawable(
                        new SimpleView(container), context, session, style,
                        surface, scheduler, writer, 30_000_000L
                );
            case BITMAP:
                // The chip bar becomes the BitmapTool's SizeListener host, whose sizing callbacks
                // drive that tool's redraws and commits.
                return new BitmapTool(
                        new ActionChipBar(container), context, session,
                        style, surface, scheduler, writer, 30_000_000L
                );
            case BITMAP_LAYER:
                // Built without a host view, like the color and pass-through tools.
                return new BitmapLayer(
                        context, session, style, surface,
                        scheduler, writer, 30_000_000L
                );
            case COLOR:
                // This is the only branch that uses the color callback, and it takes no long
                // argument.
                return new ColorTool(
                        context, session, style, surface,
                        scheduler, writer, colorCallback
                );
            case ARROW:
                return new ArrowTool(
                        new ArrowPanel(container), context, session,
                        style, surface, scheduler, writer, 30_000_000L
                );
            case CROP:
                return new CropView(
                        new PathPanel(container), context, session,
                        style, surface, scheduler, writer, 30_000_000L
                );
            case EDITABLE:
                return new EditableShape(
                        new SelectorView(container), context, session,
                        style, surface, scheduler, writer, 30_000_000L
                );
            case SHADOW:
                return new ShadowShape(
                        new SimpleView(container), context, session,
                        style, surface, scheduler, writer, 30_000_000L
                );
            case STROKE:
                return new StrokeTool(
                        new SimpleView(container), context, session,
                        style, surface, scheduler, writer, 30_000_000L
                );
            case STATIC_TEXT:
                return new StaticTextElement(
                        new ItemEditorView(container), context, session,
                        style, surface, scheduler, writer, 30_000_000L
                );
            case PASS_THROUGH:
                return new PassThroughShape(
                        context, session, style, surface,
                        scheduler, writer, 30_000_000L
                );
            case SPIRAL:
                return new SpiralPainter(
                        new StrokePanel(container), context, session,
                        style, surface, scheduler, writer, 30_000_000L
                );
            case BLUR_TEXT:
                return new BlurTextElement(
                        new SimpleView(container), context, session,
                        style, surface, scheduler, writer, 30_000_000L
                );
            case STAMP:
                // The stamp tool is the only one with a host view that is given no long argument.
                return new StampBrushTool(
                        new StrokeSettingsPanel(container), context,
                        session, style, surface, scheduler, writer
                );
            case DASHED_PATH:
                // The dashed path tool also receives the activity after the usual arguments.
                return new DashedPathTool(
                        new SimpleView(container), context, session,
                        style, surface, scheduler, writer, 30_000_000L, activity
                );
            default:
                // Any kind without its own case, PATH among them, gets a PathTool. Its duration
                // starts at 30000000 and divides the start-to-end distance when a stroke is
                // committed.
                return new PathTool(
                        new SimpleView(container), context, session, style,
                        surface, scheduler, writer, 30_000_000L
                );
        }

    }

}
