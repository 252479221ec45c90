package app.editor.core.drawing;

import android.graphics.Paint;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

/**
 * Paint settings as getters, plus setters for color, stroke cap, stroke width and a reset.
 */
public interface PaintStyle {
    int getAlpha();

    int getColor();

    Paint.Cap getStrokeCap();

    Paint getPaint();

    Paint getStrokePaint();

    default Paint getPrimaryPaint() { return getPaint(); }

    default Paint getSecondaryPaint() { return getStrokePaint(); }

    Shader getShader();

    PorterDuffXfermode getXfermode();

    float getStrokeWidth();

    void setColor(int color);

    void reset();

    void setStrokeWidth(float width);

    void setStrokeCap(Paint.Cap cap);
}
