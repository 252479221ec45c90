package app.editor.core.tools.shapes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

import app.editor.core.Drawables;
import app.editor.core.drawing.PaintStyle;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * {@link PaintStyle} implementation backed by an Android stroke {@link Paint}.
 */
public final class StrokePaint implements PaintStyle {

    public final Paint paint;
    public final Context context;

    /**
     * Creates a {@link StrokePaint} with the anti-alias setting currently
     * stored in the global {@code antiAliasEnabled} flag (defaults to {@code true}).
     */
    public StrokePaint(Context context) {
        this.context = context;
        Paint p = new Paint();
        p.reset();
        p.setAntiAlias(antiAliasEnabled);
        p.setColor(Color.BLACK);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeJoin(Paint.Join.ROUND);
        p.setStrokeCap(Paint.Cap.ROUND);
        p.setStrokeWidth(6f);
        this.paint = p;
    }

    /** @see #isDefaultAntiAlias() */
    public static boolean antiAliasEnabled = true;

    /** Sets the global anti-alias default used by new {@link StrokePaint} instances. */
    public static final void setDefaultAntiAlias(boolean enabled) {
        antiAliasEnabled = enabled;
    }

    /** @see #setDefaultAntiAlias(boolean) */
    public static final boolean isDefaultAntiAlias() {
        return antiAliasEnabled;
    }

    /** {@inheritDoc} */
    @Override
    public int getAlpha() {
        return Color.alpha(paint.getColor());
    }

    /** {@inheritDoc} */
    @Override
    public int getColor() {
        return getPaint().getColor();
    }

    /** Returns the underlying stroke {@link Paint}. */
    @Override
    public Paint getStrokePaint() {
        return paint;
    }

    /** {@inheritDoc} */
    @Override
    public void setStrokeCap(Paint.Cap cap) {
        paint.setStrokeCap(cap);
        getPaint().setStrokeCap(cap);
    }

    /** {@inheritDoc} */
    @Override
    public Paint.Cap getStrokeCap() {
        return paint.getStrokeCap();
    }

    /** Returns a new {@link PorterDuffXfermode} in CLEAR mode. */
    @Override
    public PorterDuffXfermode getXfermode() {
        return new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    }

    /** {@inheritDoc} */
    @Override
    public float getStrokeWidth() {
        return paint.getStrokeWidth();
    }

    /** Returns a copy of the stroke {@link Paint}. */
    @Override
    public Paint getPaint() {
        Paint copy = new Paint();
        copy.set(paint);
        return copy;
    }

    /** Re-applies the global anti-alias default. */
    @Override
    public void reset() {
        paint.setAntiAlias(antiAliasEnabled);
        getPaint().setAntiAlias(antiAliasEnabled);
    }

    /**
     * Sets the stroke width and updates anti-aliasing so that very thin strokes
     * (width &lt;= 1) are rendered without anti-aliasing.
     *
     * @param width the new stroke width in pixels
     */
    @Override
    public void setStrokeWidth(float width) {
        paint.setStrokeWidth(width);
        getPaint().setStrokeWidth(width);
        boolean aa = antiAliasEnabled;
        if (width <= 1f) {
            aa = false;
        }
        paint.setAntiAlias(aa);
        getPaint().setAntiAlias(aa);
    }

    /** {@inheritDoc} */
    @Override
    public Shader getShader() {
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), Drawables.tilePattern);
        if (bmp != null) {
            return new BitmapShader(
                    bmp,
                    Shader.TileMode.REPEAT,
                    Shader.TileMode.REPEAT
            );
        }
        return null;
    }

    /**
     * Sets the stroke color for this {@link StrokePaint}.
     * <p>
     * If {@code color} is fully transparent, this method enters an erasing/clearing mode:
     * it applies the current {@link Shader} to {@link #getPaint()}, sets its base color to
     * opaque black, and switches the local {@link #paint} to a CLEAR transfer mode
     * with alpha {@code 0}. Otherwise, it simply applies {@code color} and
     * disables any CLEAR transfer behavior.
     * </p>
     */
    @Override
    public void setColor(int color) {
        paint.setColor(color);
        getPaint().set(paint);
        getPaint().setXfermode(null);
        if (Color.alpha(color) == 0) {
            getPaint().setShader(getShader());
            getPaint().setColor(Color.BLACK);
            paint.setXfermode(getXfermode());
            paint.setAlpha(0);
        } else {
            paint.setXfermode(null);
        }
    }

    public static final Companion companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final boolean isEnabled() {
            return isDefaultAntiAlias();
        }

        public final void setEnabled(boolean v) {
            setDefaultAntiAlias(v);
        }
    }
}
