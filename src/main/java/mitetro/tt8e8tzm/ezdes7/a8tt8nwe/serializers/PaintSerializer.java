/*
 * Stores a Paint as eight fixed fields and rebuilds it from a StrokePaint made with the stored
 * Android Context. write emits color, stroke width, cap, anti-alias, style, join, a mask-filter
 * flag and alpha in that order, and decode reads them in the same order. Enums are stored as
 * ordinals, so the order of their constants is part of the format.
 */
package mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Paint;

import app.editor.core.tools.shapes.BlurTextElement;
import app.editor.core.tools.shapes.StrokePaint;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

public final class PaintSerializer extends ValueCodec<Paint> {

  /**
   * The Android Context passed to the constructor, used for each StrokePaint that decode creates.
   */
  public final Context context;

  public PaintSerializer(int version, Context context) {
    super(version);
    this.context = context;
  }

  @Override
  public void write(Kryo context, Output writer, Paint value) {
    writer.writeInt(value.getColor());
    writer.writeFloat(value.getStrokeWidth());
    writer.writeInt(value.getStrokeCap().ordinal());
    writer.writeBoolean(value.isAntiAlias());
    writer.writeInt(value.getStyle().ordinal());
    writer.writeInt(value.getStrokeJoin().ordinal());
    // Only whether a mask filter is present is stored, not its kind or radius.
    writer.writeBoolean(value.getMaskFilter() != null);
    writer.writeInt(value.getAlpha());
  }

  @Override
  public Paint decode(Kryo context, Input reader, Class<? extends Paint> paintClass) {
    // Uses the Android Context from the constructor, not the Kryo parameter.
    StrokePaint strokePaint = new StrokePaint(this.context);
    int color = reader.readInt();
    strokePaint.setColor(color);
    float strokeWidth = reader.readFloat();
    strokePaint.setStrokeWidth(strokeWidth);
    int cap = reader.readInt();
    strokePaint.setStrokeCap(Paint.Cap.values()[cap]);
    // Color, width and cap are applied through StrokePaint. The remaining fields are set on the
    // Paint it returns, and that Paint is what decode gives back.
    Paint finalPaint = strokePaint.getStrokePaint();

    boolean isAntiAlias = reader.readBoolean();
    finalPaint.setAntiAlias(isAntiAlias);
    int style = reader.readInt();
    finalPaint.setStyle(Paint.Style.values()[style]);
    int join = reader.readInt();
    finalPaint.setStrokeJoin(Paint.Join.values()[join]);

    boolean hasMaskFilter = reader.readBoolean();
    // Alpha is set after setColor, so the stored alpha wins. It is also set before the blur is
    // built, because the blur radius is computed from this alpha.
    int alpha = reader.readInt();
    finalPaint.setAlpha(alpha);
    if (hasMaskFilter) {
      finalPaint.setMaskFilter(new BlurMaskFilter(BlurTextElement.companion.radiusFor(finalPaint.getAlpha()), BlurMaskFilter.Blur.INNER));
    }

    return finalPaint;
  }

  @Override
  public Paint read(Kryo context, Input reader, Class<? extends Paint> paintClass) {
    return super.readByMode(this, context, reader, paintClass);
  }
}
