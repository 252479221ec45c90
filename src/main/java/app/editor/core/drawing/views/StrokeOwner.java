package app.editor.core.drawing.views;

import android.graphics.Paint;

/**
 * A tool's width panel: shows the width of the tool's paint and reports the width the user picks.
 */
public interface StrokeOwner {
    Paint getStrokePaint();

    void setStrokePaint(Paint paint);

    Callback getCallback();

    void setCallback(Callback callback);

    int getWidth();

    void setWidth(int width);

    interface Callback {
        void onWidthChanged(int width);
    }

    interface StrokeGroupOwnerListener extends Callback {
    }
}
