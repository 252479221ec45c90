/*
 * Takes a paint and an alpha value, and reports integer value changes to its callback.
 */
package app.editor.core.drawing.views;

import android.graphics.Paint;

public interface OpacityView {
    void setPaint(Paint paint);
    void setAlpha(int alpha);
    void setCallback(Callback callback);

    interface Callback {
        void onValue(int value);
    }
}
