/*
 * Keeps a sized, rotatable box on the image and commits it when a stroke ends. beginStroke snaps
 * the point and startDrag records the anchor. addSmoothPoint then moves the box centre, and
 * endStroke moves it once more. endStroke then has onTap report the box edges to onBoundsChanged
 * and returns whether that hook committed. The default hook always commits and sets IDLE, while a
 * subclass that declines leaves the state REJECTED.
 */
package app.editor.core.tools.shapes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.DisplayMetrics;

import app.editor.core.canvas.ToolContext;
import app.editor.core.canvas.host.EditSession;
import app.editor.core.drawing.ElementKind;
import app.editor.core.drawing.ImageSurface;
import app.editor.core.drawing.PaintStyle;
import app.editor.core.drawing.views.VisibilityView;
import app.image.editor.render.ops.DefaultElementFactory;
import mitetro.tt8e8tzm.ezdes7.render.ElementWriter;
import mitetro.tt8e8tzm.ezdes7.render.RenderFactory;
import support.async.core.tasks.TaskRunner;

/**
 * Base of the tools that place a figure in a box on the image: the box (canvasWidth x canvasHeight,
 * turned by rotation degrees) follows the finger and is drawn where the finger is lifted (onTap).
 * Its centre is the tool's center; a layer bitmap, when set, is drawn filling the box.
 */
public abstract class CanvasElement extends BaseTool implements KindOwner {

    public final ImageSurface imageView;
    public final PaintStyle paintStyle;
    public final RenderFactory renderFactory = new DefaultElementFactory();
    public final PointF touch;
    public float canvasWidth;
    public float canvasHeight;
    public float rotation;
    public boolean enabled;
    public boolean committed;
    public Bitmap layerBitmap;

    public CanvasElement(ToolContext toolContext, EditSession session, PaintStyle style,
                         ImageSurface surface, TaskRunner scheduler, ElementWriter writer) {
        super(toolContext, session, style, surface, scheduler, writer);
        this.imageView = surface;
        this.paintStyle = style;
        // touch is the same PointF object as the inherited center, so setting touch moves center
        // too.
        this.touch = center;
        // Half the image's shorter side, at least 1; e.g. a 1080 x 1920 image gives a 540 x 540
        // box.
        this.canvasWidth = Math.max(1, Math.min(surface.getImageWidth(), surface.getImageHeight()) / 2);
        this.canvasHeight = canvasWidth;
    }

    /**
     * kind() and getKind() call each other, so a subclass overrides one of them.
     */
    public ElementKind kind() {
        return getKind();
    }

    /**
     * The canvas is already moved to the box centre and rotated, so a rect centred on the origin
     * fills the box. The overlay goes above the bitmap.
     */
    public void draw(Canvas canvas, float width, float height) {
        if (layerBitmap != null) {
            canvas.drawBitmap(layerBitmap, null,
                    new RectF(-width / 2f, -height / 2f, width / 2f, height / 2f), null);
        }
        drawOverlay(canvas, width, height);
    }

    /**
     * E.g. centre (300, 400) and a 200 x 100 box give left 200, top 350, right 400, bottom 450.
     */
    public void onTap() {
        onBoundsChanged(touch.x - canvasWidth / 2f, touch.y - canvasHeight / 2f,
                touch.x + canvasWidth / 2f, touch.y + canvasHeight / 2f);
    }

    public void onAnimate(long elapsedTime) {
        onFrame(elapsedTime);
    }

    /**
     * The value is stored as the rotation in degrees that draw applies, but only when
     * allowRotation is set.
     */
    public void onScaleChanged(int scale) {
        if (allowRotation) {
            this.rotation = scale;
        }
    }

    public final void commitChange() {
        committed = true;
        notifyState(State.IDLE);
    }

    @Override
    public ElementKind getKind() {
        return kind();
    }

    @Override
    public void setDuration(long duration) {
        onAnimate(duration);
    }

    @Override
    public void onReset() {
        // Moves the box back to the image centre; enabled, size and rotation stay as they are.
        touch.set(surface.getImageWidth() / 2f, surface.getImageHeight() / 2f);
        notifyState(State.IDLE);
    }

    @Override
    public void draw(Canvas canvas) {
        // Nothing is drawn until refresh or setPositioned(true) enables the box.
        if (!enabled) {
            return;
        }
        canvas.save();
        canvas.translate(touch.x, touch.y);
        canvas.rotate(rotation);
        draw(canvas, canvasWidth, canvasHeight);
        canvas.restore();
    }

    @Override
    public boolean beginStroke(PointF point) {
        if (point == null) {
            return false;
        }
        // The snapped point, not the raw touch, becomes the anchor and the box centre.
        return startDrag(snapPoint(point));
    }

    @Override
    public boolean addSmoothPoint(PointF point) {
        if (point == null || anchor == null) {
            return false;
        }
        // With dragEnabled off the box stays put, but the surface still redraws and the point
        // counts as handled.
        if (dragEnabled) {
            touch.set(point.x, point.y);
        }
        surface.invalidate();
        return true;
    }

    @Override
    public boolean endStroke(PointF point) {
        if (point == null || anchor == null) {
            return false;
        }
        if (dragEnabled) {
            touch.set(point.x, point.y);
        }
        // Cleared first so that only a commit made during this onTap counts.
        committed = false;
        onTap();
        if (!committed) {
            notifyState(State.REJECTED);
        }
        surface.invalidate();
        return committed;
    }

    /**
     * Field initialisers run after the super constructor, so toolContext is set for
     * getDisplayMetrics. handleStroke needs handleMetrics declared above it; e.g. density 2 gives
     * 48 px handles and a 6 px stroke.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final HandleMetrics handleMetrics = new HandleMetrics(getDisplayMetrics());
    public int handleColor = Color.WHITE;
    public float handleStroke = handleMetrics.size / 8f;
    public float maxArea = Float.MAX_VALUE;
    public boolean pendingRedraw;
    public boolean dragEnabled = true;
    public boolean allowScaling = true;
    public boolean allowRotation = true;

    public void setLayerBitmap(Bitmap bitmap) {
        layerBitmap = bitmap;
        surface.invalidate();
    }

    public void onBitmapSet(Bitmap bitmap) {
        setLayerBitmap(bitmap);
    }

    /** Shows the box again after a change. */
    public void refresh() {
        enabled = true;
        surface.invalidate();
    }

    /** Whether the box lies at least partly on the drawing. */
    public boolean isDirty() {
        return surface.intersects(new RectF(touch.x - canvasWidth / 2f, touch.y - canvasHeight / 2f,
                touch.x + canvasWidth / 2f, touch.y + canvasHeight / 2f));
    }

    public float getCropWidth() {
        return canvasWidth;
    }

    public void setCropWidth(float width) {
        canvasWidth = width;
    }

    public float getCropHeight() {
        return canvasHeight;
    }

    public void setCropHeight(float height) {
        canvasHeight = height;
    }

    public PointF getCenter() {
        return touch;
    }

    public ImageSurface getImageSurface() {
        return imageView;
    }

    public boolean getPositioned() {
        return enabled;
    }

    public void setPositioned(boolean positioned) {
        enabled = positioned;
    }

    public DisplayMetrics getDisplayMetrics() {
        return toolContext.getDisplayMetrics();
    }

    public ToolContext contextResources() {
        return toolContext;
    }

    /** The tool's option panel, shown and hidden through the session. */
    public VisibilityView getVisibility() {
        // Throws ClassCastException when the session is not also a VisibilityView.
        return (VisibilityView) session;
    }

    /** Where the tool's finished elements go (undoable). */
    public ElementWriter getHistory() {
        return writer;
    }

    /** Marks the tool's background work started (refresh) and ended (finish). */
    public TaskRunner getHandleView() {
        return scheduler;
    }

    /** A length in screen pixels as drawing pixels, kept within min and max. */
    public float clampStroke(float value, float min, float max) {
        // E.g. 4 screen px at density 2.5 and surface scale 2 give 5 drawing px, then clamped to
        // min..max.
        float scaled = value * getDisplayMetrics().density / surface.getScale();
        return Math.min(max, Math.max(min, scaled));
    }

    public void onFrame(long time) {
        // The flag is cleared before the redraw, so each request invalidates once.
        if (pendingRedraw) {
            pendingRedraw = false;
            surface.invalidate();
        }
    }

    public void drawOverlay(Canvas canvas, float width, float height) {
    }

    public void onBoundsChanged(float left, float top, float right, float bottom) {
        commitChange();
    }

    public boolean canStartDrag(PointF point) {
        return point != null;
    }

    /**
     * canStartDrag can refuse a touch, and then anchor, centre and state stay unchanged.
     */
    public boolean startDrag(PointF point) {
        if (!canStartDrag(point)) {
            return false;
        }
        anchor = new PointF(point.x, point.y);
        if (dragEnabled) {
            touch.set(point.x, point.y);
        }
        notifyState(State.DRAWING);
        surface.invalidate();
        return true;
    }

    /**
     * Identity here; an override also changes mapPoint, which delegates to it.
     */
    public PointF snapPoint(PointF point) {
        return point;
    }

    @Override
    public PointF mapPoint(PointF point) {
        return snapPoint(point);
    }

    /** The button that confirms the tool's work. */
    public void onConfirm() {
    }

    /** Size of the box's corner handles, in pixels. */
    public static final class HandleMetrics {
        public final float size;

        public HandleMetrics(DisplayMetrics metrics) {
            // 24 dp; missing metrics count as density 1, giving 24 px.
            size = 24f * (metrics == null ? 1f : metrics.density);
        }
    }
}
