/*
 * Previews a brush by drawing one horizontal line across the view's middle, using the width, cap,
 * alpha and mask filter from the current paint state. The line is inset by the stroke width, but
 * never by more than a quarter of the view's width. setListener stores the state and requests a
 * redraw.
 */
package app.paint.editor.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.editor.core.drawing.views.InvalidatableTarget;
import app.editor.core.drawing.views.PaintTarget;

/**
 * Shows the brush as the next stroke will be: a line of its width, cap, opacity and mask filter.
 */
public class BrushPreviewView extends View implements InvalidatableTarget {
    public PaintTarget.PaintTargetState state;
    /**
     * Reused for every draw. Only its stroke settings change.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BrushPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke style makes drawLine use the width and cap from the state.
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void setListener(PaintTarget.PaintTargetState listener) {
        state = listener;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until a state is set.
        if (state == null) {
            return;
        }
        paint.setStrokeWidth(state.getStrokeWidth());
        paint.setStrokeCap(state.getStrokeCap());
        paint.setAlpha(state.getAlpha());
        paint.setMaskFilter(state.getMaskFilter());
        float y = getHeight() / 2f;
        // For a view 200 wide with a stroke of 30, the inset is min(50, 30) = 30 and the line runs
        // from 30 to 170. A wide or round cap stays inside the view, and the line always keeps at
        // least half the width.
        float inset = Math.min(getWidth() / 4f, state.getStrokeWidth());
        canvas.drawLine(inset, y, getWidth() - inset, y, paint);
    }
}
