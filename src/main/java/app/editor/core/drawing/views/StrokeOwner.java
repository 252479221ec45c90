package app.editor.core.drawing.views;

import android.graphics.Paint;

/**
 * A tool's width panel: shows the width of the tool's paint and reports the width the user picks.
 */
public interface StrokeOwner {
    void setStrokePaint(Paint paint);

    void setCallback(Callback callback);

    void setAlpha(int alpha);

    interface Callback {
        void onWidthChanged(int width);
    }
}
