/*
 * Draws a colour picker made of a saturation/value square with a vertical hue bar to its right,
 * and turns touches on them into an HSV colour. onSizeChanged fills bounds and then derives svRect
 * and hueRect from it. onDraw paints both areas from those rectangles and from the shared hue,
 * saturation and value fields. A touch is routed to one area by where it went down; the matching
 * fields are rewritten, and the view redraws and passes getSelectedColor to the listener.
 * setSelectedColor goes the other way, splitting a colour into those fields without notifying
 * anyone.
 */
package app.colorpicker.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

/**
 * Saturation/value area with a vertical hue bar.
 */
public final class SaturationValueView extends View {
    public Paint circlePaint;
    public RectF bounds;
    public final RectF svRect;
    public Paint svPaint;
    /**
     * Gap between the padded edge of the view and bounds, equal to the scaled cursor radius, so a
     * cursor ring centred on an edge of the square still fits inside the view.
     */
    public float inset;
    public Paint borderPaint;
    public final RectF hueRect;
    public Paint huePaint;
    public float huePadding;
    public float hueBarWidth;
    public float cursorRadius;
    public float cursorStrokeHalf;
    public float density;
    /**
     * Where the current gesture went down, or null outside a gesture; handleTouch picks the area
     * from it, so a drag that started on the hue bar keeps changing hue even after it leaves the
     * bar.
     */
    public Point touchPoint;
    /**
     * Saturation and value are both in 0..1; value 1 is the top edge of the square and saturation
     * 1 is its right edge.
     */
    public float saturation;
    public float value;
    /**
     * Alpha 0..255, taken from the last setSelectedColor and reapplied by getSelectedColor;
     * touches never change it.
     */
    public int alpha;
    /**
     * Hue in degrees, 0..360; it starts at 360, which is the top of the bar.
     */
    public float hue;
    public Paint hueIndicatorPaint;
    public final int hueIndicatorColor;
    public final int borderColor;
    public ColorListener colorChangedListener;

    public SaturationValueView(Context context) {
        super(context);
        this.huePadding = 10.0f;
        this.cursorRadius = 5.0f;
        this.cursorStrokeHalf = 2.0f;
        this.hueBarWidth = 30.0f;
        this.density = 1.0f;
        this.alpha = 255;
        this.hue = 360.0f;
        this.hueIndicatorColor = -657931;
        this.borderColor = -9539986;
        // The defaults above are in dp. Each length is multiplied by the screen density, so at
        // density 2 the hue bar becomes 60 px, the padding 20 px and the cursor radius 10 px.
        this.density = getContext().getResources().getDisplayMetrics().density;
        this.cursorRadius = (this.cursorRadius * this.density);
        this.cursorStrokeHalf = (this.cursorStrokeHalf * this.density);
        this.hueBarWidth = (this.hueBarWidth * this.density);
        this.huePadding = (this.huePadding * this.density);
        // Read after scaling, so inset is in pixels too.
        this.inset = this.cursorRadius;
        Paint p = new Paint();
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth((2.0f * this.density));
        p.setAntiAlias(true);
        this.circlePaint = p;
        Paint h = new Paint();
        h.setColor(hueIndicatorColor);
        h.setStyle(Paint.Style.STROKE);
        h.setStrokeWidth((2.0f * this.density));
        h.setAntiAlias(true);
        this.hueIndicatorPaint = h;
        Paint bp = new Paint();
        this.svPaint = bp;
        this.huePaint = new Paint();
        this.borderPaint = new Paint();
        // bounds stays empty until onSizeChanged runs, and onDraw checks for that before drawing.
        this.bounds = new RectF();
        this.svRect = new RectF();
        this.hueRect = new RectF();
    }

    /**
     * Fills 361 colours for the hue gradient in descending hue, each fully saturated and bright.
     * Index 0 is hue 360 and index 360 is hue 0, so the top of the bar shows hue 360, as
     * hueToPoint and hueYToHue expect.
     */
    public int[] buildHueColors() {
        int[] hue = new int[361];
        int i = 360;
        int count = 0;
        do {
            int j = i;
            i--;
            int k = count;
            count++;
            hue[k] = Color.HSVToColor(new float[]{(float) j, 1.0f, 1.0f});
        } while (i >= 0);
        return hue;
    }

    /**
     * Combines the current hue, saturation and value with the stored alpha; with the defaults (hue
     * 360, saturation and value 0, alpha 255) it yields opaque black.
     */
    public int getSelectedColor() {
        float[] hsv = {this.hue, this.saturation, this.value};
        return Color.HSVToColor(alpha, hsv);
    }

    /**
     * Inverse of hueToPoint: the offset from the top of the bar is clamped to the bar's height and
     * scaled so the top maps to 360 and the bottom to 0. With a 300 px bar, a touch 75 px below
     * the top gives 360 - 75*360/300 = 270.
     */
    public float hueYToHue(float y) {
        float h = this.hueRect.height();
        return 360.0f - clamp(y - this.hueRect.top, 0.0f, h) * 360.0f / h;
    }

    public void drawHueBar(Canvas canvas) {
        this.borderPaint.setColor(borderColor);
        // The border is drawn first, 1 px larger on every side, so the gradient painted over it
        // leaves only a thin outline.
        canvas.drawRect(this.hueRect.left - 1.0f, this.hueRect.top - 1.0f, this.hueRect.right + 1.0f, this.hueRect.bottom + 1.0f, this.borderPaint);
        // The shader is rebuilt on every draw, so it follows the current hueRect; positions are
        // null, so the 361 colours are spread evenly from top to bottom.
        LinearGradient hueShader = new LinearGradient(this.hueRect.left, this.hueRect.top, this.hueRect.left, this.hueRect.bottom, buildHueColors(), null, Shader.TileMode.CLAMP);
        this.huePaint.setShader(hueShader);
        canvas.drawRect(this.hueRect, this.huePaint);
        float indicatorMargin = 2;
        // The indicator reaches 2 dp above and below the hue's y and overhangs the bar by
        // cursorStrokeHalf on each side.
        float indicatorSize = (indicatorMargin * this.density);
        Point indicatorPoint = hueToPoint(this.hue);
        RectF indicatorRect = new RectF();
        indicatorRect.left = (this.hueRect.left - this.cursorStrokeHalf);
        indicatorRect.right = (this.hueRect.right + this.cursorStrokeHalf);
        indicatorRect.top = (indicatorPoint.y - indicatorSize);
        indicatorRect.bottom = (indicatorPoint.y + indicatorSize);
        canvas.drawRoundRect(indicatorRect, 2.0f, 2.0f, this.hueIndicatorPaint);
    }

    /**
     * Maps a point to {saturation, value}: each offset is clamped into the square and divided by
     * its size, and value is flipped so the top is 1. In a 200 px wide square, x 50 px right of
     * the left edge gives saturation 0.25, and points outside land on the nearest edge.
     */
    public float[] pointToSv(float x, float y) {
        float width = this.svRect.width();
        float height = this.svRect.height();
        return new float[]{(1.0f / width) * clamp(x - this.svRect.left, 0.0f, width), 1.0f - ((1.0f / height) * clamp(y - this.svRect.top, 0.0f, height))};
    }

    /**
     * Returns n limited to [lower, upper]; if lower exceeds upper the result is lower.
     */
    public float clamp(float n, float lower, float upper) {
        return Math.max(lower, Math.min(upper, n));
    }

    public void drawSvArea(Canvas canvas) {
        this.borderPaint.setColor(borderColor);
        // The border runs from the top-left of bounds to 1 px past the bottom-right of the square,
        // framing only the square.
        canvas.drawRect(this.bounds.left, this.bounds.top, this.svRect.right + 1.0f, this.svRect.bottom + 1.0f, this.borderPaint);
        // First pass: a vertical gradient from white at the top to black at the bottom, so value
        // falls downwards as pointToSv reads it.
        Shader satShader = new LinearGradient(this.svRect.left, this.svRect.top, this.svRect.left, this.svRect.bottom, -1, -16777216, Shader.TileMode.CLAMP);
        int rgb = Color.HSVToColor(new float[]{this.hue, 1.0f, 1.0f});
        Shader valShader = new LinearGradient(this.svRect.left, this.svRect.top, this.svRect.right, this.svRect.top, -1, rgb, Shader.TileMode.CLAMP);
        Paint svPaint = this.svPaint;
        // The previous frame left this paint in multiply mode, so the mode is cleared before the
        // first pass; otherwise that pass too would be multiplied onto what lies underneath.
        svPaint.setXfermode(null);
        svPaint.setShader(satShader);
        canvas.drawRect(this.svRect, svPaint);
        svPaint.setShader(valShader);
        // The second pass multiplies a horizontal gradient, from white to the pure hue, over the
        // first: saturation grows to the right, as pointToSv reads it.
        svPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        canvas.drawRect(this.svRect, svPaint);
        Point p = svToPoint(this.saturation, this.value);
        this.circlePaint.setColor(-16777216);
        // Two rings in different colours mark the cursor, the inner one 1 dp smaller in radius.
        canvas.drawCircle(p.x, p.y, this.cursorRadius - this.density * 1.0f, this.circlePaint);
        this.circlePaint.setColor(-2236963);
        canvas.drawCircle(p.x, p.y, this.cursorRadius, this.circlePaint);
    }

    /**
     * Inverse of pointToSv: saturation scales across the width and 1 - value down the height, and
     * the result is truncated to whole pixels.
     */
    public Point svToPoint(float s, float v) {
        float height = this.svRect.height();
        float width = this.svRect.width();
        Point p = new Point();
        p.x = (int) (s * width + this.svRect.left);
        p.y = (int) ((1.0f - v) * height + this.svRect.top);
        return p;
    }

    /**
     * Places hue 360 at hueRect.top and hue 0 at its bottom; with a 300 px bar, hue 90 sits 300 -
     * 75 = 225 px below the top. x is always the left edge of the bar.
     */
    public Point hueToPoint(float hue) {
        float height = this.hueRect.height();
        Point p = new Point();
        p.x = (int) this.hueRect.left;
        p.y = (int) (height - (hue * height / 360.0f) + this.hueRect.top);
        return p;
    }

    /**
     * The square takes the height of bounds less a 1 px border top and bottom, and its width less
     * the border, the gap and the hue bar; at density 1, bounds 300 px wide give 300 - 2 - 10 - 30
     * = 258 px.
     */
    public void updateSvRect() {
        float height = this.bounds.height() - 2.0f;
        float width = this.bounds.width() - 2.0f - this.huePadding - this.hueBarWidth;
        float left = this.bounds.left + 1.0f;
        float top = this.bounds.top + 1.0f;
        this.svRect.set(left, top, left + width, top + height);
    }

    /**
     * The hue bar is the rightmost hueBarWidth of bounds, trimmed by 1 px on each side for its
     * border, so it is hueBarWidth - 2 px wide.
     */
    public void updateHueRect() {
        float left = this.bounds.right - this.hueBarWidth + 1.0f;
        float right = this.bounds.right - 1.0f;
        float bottom = this.bounds.bottom - 1.0f;
        float top = this.bounds.top + 1.0f;
        this.hueRect.set(left, top, right, bottom);
    }

    /**
     * Chooses the area from touchPoint, the down position, but reads the new value from the
     * current event, so dragging past an edge clamps to that edge. Returns false, leaving the
     * fields untouched, when there is no down point or the down point lies in neither area.
     */
    public boolean handleTouch(MotionEvent event) {
        Point p = this.touchPoint;
        Integer x1 = p == null ? null : p.x;
        if (x1 == null) return false;
        Point p2 = this.touchPoint;
        Integer y1 = p2 == null ? null : p2.y;
        if (y1 == null) return false;
        if (this.hueRect.contains(x1, y1)) {
            this.hue = hueYToHue(event.getY());
        } else {
            if (!this.svRect.contains(x1, y1)) return false;
            float[] sv = pointToSv(event.getX(), event.getY());
            this.saturation = sv[0];
            this.value = sv[1];
        }
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Skips drawing until onSizeChanged has produced a non-empty bounds.
        if (this.bounds.width() <= 0.0f || this.bounds.height() <= 0.0f) return;
        drawSvArea(canvas);
        drawHueBar(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Makes the view square: both dimensions are the given width less start and end padding,
        // and the height spec is not consulted.
        int width = View.MeasureSpec.getSize(widthMeasureSpec) - getPaddingStart() - getPaddingEnd();
        setMeasuredDimension(width, width);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // bounds is the view less its padding and inset on each side; both update methods read it,
        // so they must run after it is set.
        this.bounds = new RectF();
        RectF rect = this.bounds;
        rect.left = this.inset + getPaddingLeft();
        rect.right = w - this.inset - getPaddingRight();
        rect.top = this.inset + getPaddingTop();
        rect.bottom = h - this.inset - getPaddingBottom();
        updateSvRect();
        updateHueRect();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        switch (event.getAction()) {
            // ACTION_DOWN stores the point before handleTouch, which needs it to choose the area.
            case MotionEvent.ACTION_DOWN:
                this.touchPoint = new Point((int) event.getX(), (int) event.getY());
                handled = handleTouch(event);
                break;
            case MotionEvent.ACTION_MOVE:
                handled = handleTouch(event);
                break;
            case MotionEvent.ACTION_UP:
                // touchPoint is cleared before handleTouch, so the lift itself changes nothing and
                // goes to super; only down and move events update the colour.
                this.touchPoint = null;
                handled = handleTouch(event);
                break;
            default:
                // Other actions, such as cancel, go to super and leave touchPoint as it was.
                handled = false;
        }
        // Each handled event triggers one redraw and reports the new colour once.
        if (handled) {
            invalidate();
            notifyColorChanged();
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }

    public void setOnColorChangedListener(ColorListener listener) {
        this.colorChangedListener = listener;
    }

    /**
     * Splits the colour into hue, saturation and value and keeps its alpha; it redraws but does
     * not call the listener, so a colour set from code raises no callback.
     */
    public void setSelectedColor(int color) {
        float[] rgb = new float[3];
        Color.colorToHSV(color, rgb);
        this.alpha = Color.alpha(color);
        this.hue = rgb[0];
        this.saturation = rgb[1];
        this.value = rgb[2];
        invalidate();
    }

    public void notifyColorChanged() {
        if (this.colorChangedListener == null) return;
        this.colorChangedListener.onColorChanged(getSelectedColor());
    }

    public interface ColorListener {
        void onColorChanged(int color);
    }
}
