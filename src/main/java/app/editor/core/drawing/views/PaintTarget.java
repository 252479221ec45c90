/*
 * Declares a view for paint settings. It receives a cap, a paint and a state, and sends value and
 * cap changes out through a StyleSetter. It reads the element kind, mask filter, cap, alpha and
 * width through PaintTargetState.
 */
package app.editor.core.drawing.views;

import android.graphics.MaskFilter;
import android.graphics.Paint;

import app.editor.core.drawing.ElementKind;

public interface PaintTarget {
    void setStrokeCap(Paint.Cap cap);
    void setSetter(StyleSetter setter);
    void setState(PaintTargetState state);
    void setPaint(Paint paint);
    void clearPaint();
    void invalidate();

    interface StyleSetter {
        void setValue(int value);
        void setCap(Paint.Cap cap);
    }

    interface PaintTargetState {
        ElementKind getOwner();
        MaskFilter getMaskFilter();
        Paint.Cap getStrokeCap();
        int getAlpha();
        float getStrokeWidth();
    }
}
