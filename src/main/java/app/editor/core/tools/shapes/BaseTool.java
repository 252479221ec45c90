/*
 * Shared base for shape tools. At construction it reads the stroke color and width from the tool
 * context, builds a paint with that color and fixes a center point. Subclasses convert
 * screen-sized values to document units through the display density and the surface scale. The
 * center is kept across state saves, and screen placement comes from it.
 */
package app.editor.core.tools.shapes;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.DisplayMetrics;

import app.feature.account.ColorResourceIds;
import app.editor.core.drawing.ImageSurface;
import app.editor.core.drawing.PaintStyle;
import app.editor.core.canvas.ToolContext;
import app.editor.core.canvas.host.EditSession;
import mitetro.tt8e8tzm.ezdes7.render.ElementWriter;
import app.editor.core.ui.Bounds;
import support.async.core.tasks.TaskRunner;
import framework.core.app.impl.StringDecoder;

public abstract class BaseTool extends ToolBase {

    public final DisplayMetrics displayMetrics;
    public final Paint colorPaint;
    public int color;
    public int strokeWidth;
    /**
     * Mutable. It is written to and read from the bundle in onSaveState and onRestoreState, and
     * toScreenPoint places the tool from it.
     */
    public PointF center;

    @SuppressLint("VisibleForTests")
    public BaseTool(
            ToolContext context,
            EditSession session,
            PaintStyle style,
            ImageSurface surface,
            TaskRunner scheduler,
            ElementWriter writer
    ) {
        super(context, session, style, surface, scheduler, writer);

        this.color = context.getInt(ColorResourceIds.strokeColor);
        this.strokeWidth = context.getInt(ColorResourceIds.strokeWidth);

        displayMetrics = context.getDisplayMetrics();

        // When the bounds ratio is above 1, the center is the difference of the bound corners.
        // Otherwise it is the surface midpoint, so an 800 by 600 surface gives (400, 300).
        Bounds bounds = surface.getBounds();
        this.center = bounds.ratio() > 1f
                ? new PointF(bounds.x1 - bounds.x2, bounds.y1 - bounds.y2)
                : new PointF(surface.getWidth() / 2f, surface.getHeight() / 2f);

        colorPaint = new Paint();
        colorPaint.setColor(this.color);
        colorPaint.setPathEffect(null);
    }

    /**
     * Multiplies by the density and divides by the surface scale, so 10 at density 2 and scale 4
     * gives 5. A zero scale gives an infinite or NaN float result.
     */
    public final float pxToDoc(float value) {
        return value * displayMetrics.density / surface.getScale();
    }

    /**
     * Uses the same conversion as pxToDoc and then bounds the result to [min, max]. For example,
     * 10 at density 2 and scale 1 becomes 20, which is cut to 8 when max is 8. If min exceeds max,
     * the result is max.
     */
    public final float clampScaled(float value, float min, float max) {
        float scaled = value * displayMetrics.density / surface.getScale();
        return Math.min(max, Math.max(min, scaled));
    }

    public abstract void finishDrawing();

    @Override
    public void onSaveState(Bundle outState) {
        // The parent state is written first. A null bundle skips both center entries.
        super.onSaveState(outState);
        if (outState != null) {
            outState.putFloat(StringDecoder.decode(""), center.x);
        }
        if (outState != null) {
            outState.putFloat(StringDecoder.decode(""), center.y);
        }
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        if (savedInstanceState != null) {
            // A missing key falls back to the current coordinate, so a partial bundle leaves that
            // axis unchanged.
            center.x = savedInstanceState.getFloat(
                    StringDecoder.decode(""), center.x
            );
            center.y = savedInstanceState.getFloat(
                    StringDecoder.decode(""), center.y
            );
        }
    }

    @Override
    public Point toScreenPoint(float x, float y, int width, int height) {
        // The result depends only on center and the given size, and x and y are not consulted.
        // Center is mapped back through the surface and then converted to screen space by the
        // viewport.
        PointF unmapped = surface.unmapPoint(center);
        return viewport.toScreen(unmapped.x, unmapped.y, width, height);
    }
}
