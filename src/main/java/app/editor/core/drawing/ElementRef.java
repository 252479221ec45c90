package app.editor.core.drawing;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

/**
 * The tool the editor draws with: touches go in, finished elements go to the ElementWriter.
 */
public interface ElementRef {

    enum State {
        IDLE,
        DRAWING,
        REJECTED
    }

    ElementKind getKind();

    void setColor2(int color);

    void changeStrokeWidth(int width);

    void onCapChanged(Paint.Cap cap);

    boolean beginStroke(PointF point);

    /** Whether a drag moves the drawing on the surface instead of reaching the tool's stroke: the hand tool. */
    default boolean isSelectable() {
        return false;
    }

    boolean addSmoothPoint(PointF point);

    boolean endStroke(PointF point);

    /** How long the finger was down for the stroke (ms), given before its last point. */
    void setDuration(long duration);

    void draw(Canvas canvas);

    State getState();

    Paint getPaint();
}
