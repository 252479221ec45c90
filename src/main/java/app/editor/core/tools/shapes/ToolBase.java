/*
 * Shared state and default behaviour of editor tools. The stroke methods forward to hook methods
 * (start, moveTo, setCenter), which return false here, and setDuration, onReset and the
 * save/restore calls forward to empty hooks. Subclasses either override the hooks or, like
 * ColorTool and DragShapeTool, the stroke methods themselves. Every colour, width and cap setter
 * writes straight into the shared PaintStyle, so a change is seen by anything holding the same
 * style.
 */
package app.editor.core.tools.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Bundle;

import app.editor.core.canvas.ToolContext;
import app.editor.core.canvas.host.EditSession;
import app.editor.core.drawing.ElementKind;
import app.editor.core.drawing.ElementRef;
import app.editor.core.drawing.ImageSurface;
import app.editor.core.drawing.PaintStyle;
import app.editor.core.ui.Viewport;
import mitetro.tt8e8tzm.ezdes7.render.ElementWriter;
import support.async.core.tasks.TaskRunner;

/**
 * Base of the editor tools: holds the image, the paint, the writer the finished elements go to,
 * and the last touch point; a touch runs beginStroke, addSmoothPoint for each move, endStroke at
 * the end.
 */
public abstract class ToolBase implements ElementRef, ToolMode {

    public final ToolContext toolContext;
    public final EditSession session;
    public final PaintStyle strokePaints;
    public final ImageSurface surface;
    public final TaskRunner scheduler;
    public final ElementWriter writer;
    /**
     * history and resultHolder are the same object as writer.
     */
    public final ElementWriter history;
    public final ElementWriter resultHolder;
    /**
     * Used only by toScreenPoint.
     */
    public final Viewport viewport = new Viewport();
    /**
     * Set by subclasses at stroke start; null means no stroke is in progress.
     */
    public PointF anchor;
    /**
     * Starts IDLE and changes only through notifyState.
     */
    public State state = State.IDLE;

    public ToolBase(ToolContext toolContext, EditSession session, PaintStyle style,
                    ImageSurface surface, TaskRunner scheduler, ElementWriter writer) {
        this.toolContext = toolContext;
        this.session = session;
        this.strokePaints = style;
        this.surface = surface;
        this.scheduler = scheduler;
        this.writer = writer;
        this.history = writer;
        this.resultHolder = writer;
    }

    @Override
    public ElementKind getKind() {
        // getMode returns null here, so a tool that overrides neither method reports a null kind.
        return getMode();
    }

    @Override
    public ElementKind getMode() {
        return null;
    }

    public ImageSurface getShape() {
        return surface;
    }

    @Override
    public boolean beginStroke(PointF point) {
        // With the default hooks every stroke event returns false, meaning the event was not
        // handled.
        return start(point);
    }

    public boolean start(PointF point) {
        return false;
    }

    @Override
    public boolean addSmoothPoint(PointF point) {
        return moveTo(point);
    }

    public boolean moveTo(PointF point) {
        return false;
    }

    @Override
    public boolean endStroke(PointF point) {
        return setCenter(point);
    }

    public boolean setCenter(PointF point) {
        return false;
    }

    @Override
    public void setDuration(long duration) {
        update(duration);
    }

    public void update(long timestamp) {
    }

    @Override
    public abstract void draw(Canvas canvas);

    public abstract PointF mapPoint(PointF point);

    public void onReset() {
        // Subclasses that override onReset directly skip clear.
        clear();
    }

    public void clear() {
    }

    public void notifyState(State state) {
        this.state = state;
    }

    @Override
    public State getState() {
        return state;
    }

    @Override
    public Paint getPaint() {
        return strokePaints.getPaint();
    }

    /**
     * setColor2, setColor and setPaintColor all end in the same setColor on the style; setWidth,
     * setPaintStrokeWidth and changeStrokeWidth likewise reach setStrokeWidth.
     */
    @Override
    public void setColor2(int color) {
        strokePaints.setColor(color);
    }

    public void setPaintColor(int color) {
        strokePaints.setColor(color);
    }

    public void setPaintStrokeWidth(int width) {
        strokePaints.setStrokeWidth(width);
    }

    public void setColor(int color) {
        setPaintColor(color);
    }

    public void setWidth(int width) {
        setPaintStrokeWidth(width);
    }

    @Override
    public void changeStrokeWidth(int width) {
        strokePaints.setStrokeWidth(width);
    }

    public void onViewportChanged(int invalidate) {
        // The argument is ignored; every call redraws the surface.
        surface.invalidate();
    }

    public void onSaveState(Bundle outState) {
        // Nothing is kept unless a subclass overrides saveState and restoreState.
        saveState(outState);
    }

    public void onRestoreState(Bundle savedInstanceState) {
        restoreState(savedInstanceState);
    }

    public void saveState(Bundle outState) {
    }

    public void restoreState(Bundle savedInstanceState) {
    }

    /** The top bar's confirm button: applies the tool's pending work. */
    public void finishDrawing() {
    }

    /** Where the tool's point lies on a view of width x height. */
    public Point toScreenPoint(float x, float y, int width, int height) {
        // Example: (300.9, 200) on a 400 x 300 view truncates x to 300, then subtracts 200 and 150
        // to give (100, 50); an odd width such as 401 still subtracts 200.
        return viewport.toScreen(x, y, width, height);
    }

    public void onCapChanged(Paint.Cap cap) {
        // Only the style's cap changes; a tool's option panel keeps the cap it was given.
        strokePaints.setStrokeCap(cap);
    }
}
