package mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Paint;

import app.editor.core.tools.shapes.BlurTextElement;
import app.editor.core.tools.shapes.StrokePaint;
import wn6.sm.wwaszwtn.at4;
import wn6.sm.wwaszwtn.z6rts.ezdes7;
import wn6.sm.wwaszwtn.z6rts.wwaszwtn;

public final class PaintSerializer2 extends ValueCodec<Paint> {

  public final Context context;

  public PaintSerializer2(int version, Context context) {
    super(version);
    this.context = context;
  }

  @Override
  public void write(at4 context, wwaszwtn writer, Paint value) {
    writer.a8tt8nwe(value.getColor());
    writer.resrstt(value.getStrokeWidth());
    // Cap, style and join are stored as enum ordinals, so reordering those enums breaks data
    // already written.
    writer.a8tt8nwe(value.getStrokeCap().ordinal());
    writer.n4m(value.isAntiAlias());
    writer.a8tt8nwe(value.getStyle().ordinal());
    writer.a8tt8nwe(value.getStrokeJoin().ordinal());
    // Only whether a mask filter exists is stored, not the filter itself. Decode rebuilds it as an
    // inner blur.
    writer.n4m(value.getMaskFilter() != null);
    writer.a8tt8nwe(value.getAlpha());
  }

  @Override
  public Paint decode(at4 context, ezdes7 reader, Class<? extends Paint> paintClass) {
    // Uses the Android Context from the constructor, not the at4 parameter.
    StrokePaint strokePaint = new StrokePaint(this.context);
    int color = reader.readInt();
    strokePaint.setColor2(color);
    float strokeWidth = reader.ez();
    strokePaint.setStrokeMiter(strokeWidth);
    int cap = reader.readInt();
    // An ordinal outside the enum's range throws ArrayIndexOutOfBoundsException.
    strokePaint.setStrokeCap2(Paint.Cap.values()[cap]);
    Paint finalPaint = strokePaint.getStrokePaint();

    boolean isAntiAlias = reader.wte4();
    finalPaint.setAntiAlias(isAntiAlias);
    int style = reader.readInt();
    finalPaint.setStyle(Paint.Style.values()[style]);
    int join = reader.readInt();
    finalPaint.setStrokeJoin(Paint.Join.values()[join]);

    boolean hasMaskFilter = reader.wte4();
    // Alpha is set before the blur is rebuilt because the blur radius is derived from it.
    int alpha = reader.readInt();
    finalPaint.setAlpha(alpha);
    if (hasMaskFilter) {
      finalPaint.setMaskFilter(new BlurMaskFilter(BlurTextElement.Companion.blurRadius(finalPaint.getAlpha()), BlurMaskFilter.Blur.INNER));
    }

    return finalPaint;
  }

  @Override
  public Paint read(at4 context, ezdes7 reader, Class<? extends Paint> paintClass) {
    return super.readVersioned(this, context, reader, paintClass);
  }
}
