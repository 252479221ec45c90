/*
 * Keeps the drawing's size and the surface's size together with the scale and offset derived from
 * them, so touch points can be turned into drawing points and the canvas drawn with the same
 * transform. Each setter stores its values and then calls fit, which recomputes scale, translateX
 * and translateY. applyTo, toCanvasPoint and toSurfacePoint all read whatever those three fields
 * hold, so a field written directly stays in effect until the next fit.
 */
package app.paint.editor.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.DisplayMetrics;

/**
 * How the drawing lies on the surface: the drawing's size, the surface's size, the scale and the
 * offset; maps touch points to drawing points and back.
 */
public class ScreenSize {
    public int canvasWidth;
    public int canvasHeight;
    public int surfaceWidth;
    public int surfaceHeight;
    public float scale = 1f;
    public float translateX;
    public float translateY;
    public boolean fullscreen;

    public ScreenSize(int canvasWidth, int canvasHeight) {
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
    }

    /**
     * Refits only when the size really changes, so setting the same size twice keeps any scale set
     * since the last fit.
     */
    public void setCanvasSize(int width, int height) {
        if (width != canvasWidth || height != canvasHeight) {
            canvasWidth = width;
            canvasHeight = height;
            fit();
        }
    }

    public void setSurfaceSize(int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
        fit();
    }

    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
        fit();
    }

    /** Scales the drawing to fit the surface (the screen, before the surface is measured) and centres it. */
    public void resetToFit(Context context) {
        // Zero means the surface has not been measured yet; the display's pixel size is used
        // instead so fit can still produce a scale.
        if (surfaceWidth == 0 || surfaceHeight == 0) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            surfaceWidth = metrics.widthPixels;
            surfaceHeight = metrics.heightPixels;
        }
        fit();
    }

    public void fit() {
        // Without positive sizes the division below would give zero, infinity or NaN, so the
        // identity transform is used instead.
        if (canvasWidth <= 0 || canvasHeight <= 0 || surfaceWidth <= 0 || surfaceHeight <= 0) {
            scale = 1f;
            translateX = 0f;
            translateY = 0f;
            return;
        }
        // Takes the smaller ratio so the whole drawing fits: a 1000x500 drawing on a 500x500
        // surface gives min(0.5, 1.0) = 0.5, translateX (500 - 500) / 2 = 0 and translateY (500 -
        // 250) / 2 = 125.
        scale = Math.min(surfaceWidth / (float) canvasWidth, surfaceHeight / (float) canvasHeight);
        translateX = (surfaceWidth - canvasWidth * scale) / 2f;
        translateY = (surfaceHeight - canvasHeight * scale) / 2f;
    }

    /**
     * Inverse of toSurfacePoint: removes the offset, then divides by the scale; with scale 0.5 and
     * translateY 125, surface point (100, 225) maps to (200, 200).
     */
    public PointF toCanvasPoint(float x, float y) {
        return new PointF((x - translateX) / scale, (y - translateY) / scale);
    }

    public PointF toSurfacePoint(PointF point) {
        return new PointF(point.x * scale + translateX, point.y * scale + translateY);
    }

    /**
     * Translating before scaling makes a drawing point p land at p * scale + translate, the same
     * mapping as toSurfacePoint.
     */
    public void applyTo(Canvas canvas) {
        canvas.translate(translateX, translateY);
        canvas.scale(scale, scale);
    }
}
