/*
 * Draws one editable shape, centred on the origin, and commits it as a renderable when the user
 * taps on or near the image. The host's callback changes the shape type, fill or stroke style and
 * stroke width, and each change asks the surface to redraw. Every draw() and onTap() builds a
 * paint from paintStyle, applies the current style, sizes the bounds with computeInset() and hands
 * both to a ShapeDrawer. setModel() and onRestoreState() recreate that drawer from the factory
 * whenever the shape type changes. The shape type, style and width are saved to and restored from
 * a Bundle.
 */
package app.editor.core.tools.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;

import mitetro.tt8e8tzm.ezdes7.render.ElementWriter;
import mitetro.tt8e8tzm.ezdes7.render.Renderable;
import app.editor.core.drawing.ElementKind;
import app.editor.core.drawing.ImageSurface;
import app.editor.core.drawing.PaintStyle;
import app.editor.core.canvas.ToolContext;
import drawing.app.editor.tools.shape.ShapeDrawer;
import drawing.app.editor.tools.shape.ShapeDrawerFactory;
import drawing.app.editor.tools.shape.ShapeType;
import app.editor.core.tools.figures.ShapeStyle;
import app.ui.image.crop.bounds.PointConverter;
import app.editor.core.canvas.host.EditSession;
import app.editor.core.drawing.views.PaintListener;
import support.async.core.tasks.TaskRunner;
import framework.core.app.impl.StringDecoder;

public final class EditableShape extends CanvasElement {

    public final PaintListener host;

    public ShapeType model;
    public final Paint paint;
    public final RectF bounds;
    public int strokeWidth;
    public final Paint maskPaint;
    public ShapeStyle style;
    public final ShapeDrawerFactory factory;
    public ShapeDrawer drawer;

    public EditableShape(final PaintListener host,
                         final ToolContext loader,
                         final EditSession history,
                         final PaintStyle paintStyle,
                         final ImageSurface imageView,
                         final TaskRunner animator,
                         final ElementWriter consumer,
                         final long lineDistance) {
        super(loader, history, paintStyle, imageView, animator, consumer);
        paint = new Paint();
        bounds = new RectF();
        factory = new ShapeDrawerFactory();
        // Defaults are a filled rectangle; the width of 25 only takes effect once STROKE is
        // chosen.
        model = ShapeType.RECT;
        style = ShapeStyle.FILL;
        drawer = factory.create(model);
        strokeWidth = 25;
        maskPaint = new Paint();
        enabled = true;
        this.host = host;
        // The host's controls write straight into these fields, so the next draw() picks up the
        // change without any further call.
        this.host.setCallback(new PaintListener.Callback() {
            @Override
            public void onShapeChanged(final ShapeType mode) {
                setModel(mode);
                imageView.invalidate();
            }

            @Override
            public void onStyleChanged(final ShapeStyle state) {
                style = state;
                imageView.invalidate();
            }

            @Override
            public void onStrokeWidthChanged(final int width) {
                strokeWidth = width;
                imageView.invalidate();
            }
        });
        history.init();
    }

    @Override
    public void onAnimate(final long elapsedTime) {
    }

    @Override
    public void onScaleChanged(final int scale) {
        super.onScaleChanged(scale);
        // Redraw is needed because computeInset() reads the zoom, so the shape's margin changes
        // with scale.
        imageView.invalidate();
    }

    @Override
    public void draw(
            final Canvas canvas,
            final float width,
            final float height) {
        // Copying into the reused paint first means styles from an earlier frame never carry over.
        paint.set(paintStyle.getPaint());
        applyPaintStyle(paint);
        computeInset(bounds, width, height);
        drawer.draw(canvas, bounds, paint);
    }

    @Override
    public PointF mapPoint(final PointF point) {
        // Points are used as given; no rotation or zoom is undone here.
        return point;
    }

    @Override
    public void onTap() {
        // Accept taps on the surface, extended by half a handle on every side.
        if (-canvasWidth / 2.0f <= touch.x
                && touch.x <= imageView.getImageWidth() + canvasWidth / 2.0f
                && -canvasHeight / 2.0f <= touch.y
                && touch.y <= imageView.getImageHeight() + canvasHeight / 2.0f) {
            // Tapping uses the stroke paint rather than the fill paint used by draw(), then
            // applies the same style settings to it.
            maskPaint.set(paintStyle.getStrokePaint());
            // A local rectangle shadows the field so that committing does not disturb the bounds
            // draw() reuses.
            final RectF bounds = new RectF();
            applyPaintStyle(maskPaint);
            computeInset(bounds, canvasWidth, canvasHeight);
            final Renderable renderable = renderFactory.getRect(
                    drawer,
                    PointConverter.toPoint(touch),
                    bounds,
                    rotation,
                    maskPaint);
            writer.add(renderable);
            // The element is only committed when the tap lands inside the extended area; taps
            // outside add nothing.
            commitChange();
        }
    }

    @Override
    public void finishDrawing() {
        // Ensures a shape left uncommitted is written once when drawing ends, using the last touch
        // position.
        if (!committed) {
            onTap();
        }
    }

    public final void setModel(final ShapeType model) {
        this.model = model;
        // The drawer must be replaced together with the model, or draw() would keep drawing the
        // old shape.
        this.drawer = factory.create(model);
    }

    @Override
    public ElementKind kind() {
        return ElementKind.EDITABLE;
    }

    public final void applyPaintStyle(
            final Paint pain) {
        // FILL leaves the stroke width, cap and antialias settings untouched; only STROKE sets
        // them.
        switch (style) {
            case FILL:
                pain.setStyle(Paint.Style.FILL);
                pain.setStrokeJoin(Paint.Join.MITER);
                break;

            case STROKE:
                pain.setStyle(Paint.Style.STROKE);
                pain.setStrokeWidth(strokeWidth);
                pain.setStrokeCap(Paint.Cap.BUTT);
                pain.setStrokeJoin(Paint.Join.MITER);
                // A width of 1 or less is drawn without antialiasing.
                pain.setAntiAlias(strokeWidth > 1);
                break;
        }
    }

    public final void computeInset(
            final RectF bounds,
            final float width,
            final float height) {
        // Starting from an empty rectangle at the origin, negative insets grow it outward around
        // (0, 0).
        bounds.setEmpty();
        // The base inset shrinks as the zoom grows, but never below 0.75.
        float emptySpace = 10.0f
                / (imageView.getZoom() > 1.0f
                ? imageView.getZoom()
                : 1);
        if (!(emptySpace > 0.75f)) {
            emptySpace = 0.75f;
        }
        // For example, width 200 at zoom 1 gives an inset of 10 - 100 = -90, so the rectangle
        // spans -90 to 90. At zoom 4 the margin is 2.5, and at zoom 20 it is 0.5, which is raised
        // to 0.75.
        bounds.inset(emptySpace - width / 2, emptySpace - height / 2);
        if (paint.getStyle() == Paint.Style.STROKE) {
            // When paint is set to STROKE, pulling the rectangle in by half the width keeps the
            // outer edge of the stroke inside it. With width 25, each side moves in 12.5.
            bounds.inset(strokeWidth / 2.0f, strokeWidth / 2.0f);
        }
    }

    @Override
    public void onSaveState(final Bundle outState) {
        super.onSaveState(outState);
        // A null Bundle is skipped, so nothing beyond the superclass state is written.
        if (outState != null) {
            outState.putSerializable(StringDecoder.decode(""), model);
            outState.putSerializable(StringDecoder.decode(""), style);
            outState.putInt(StringDecoder.decode(""), strokeWidth);
        }
    }

    @Override
    public void onRestoreState(final Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        final ShapeType modl = (ShapeType) (savedInstanceState == null
                ? null
                : savedInstanceState.getSerializable(StringDecoder.decode("")));
        // Restoring stops at the first value that is missing and leaves all three fields as they
        // were.
        if (modl == null) return;
        final ShapeStyle style = (ShapeStyle) (savedInstanceState == null
                ? null
                : savedInstanceState.getSerializable(StringDecoder.decode("")));
        if (style == null) return;
        final Integer stroke = savedInstanceState == null
                ? null
                : savedInstanceState.getInt(StringDecoder.decode(""));
        if (stroke == null) {
            return;
        }
        // If nothing differs, the drawer and the host's controls are left alone.
        if (this.model == modl
                && this.style == style
                && this.strokeWidth == stroke
        ) {
            return;
        }
        this.model = modl;
        this.style = style;
        this.strokeWidth = stroke;
        this.drawer = factory.create(this.model);
        // Pushing the restored values back keeps the host's controls in step with this element.
        host.setShape(modl);
        host.setShapeStyle(style);
        host.setProgress(stroke);
    }
}
