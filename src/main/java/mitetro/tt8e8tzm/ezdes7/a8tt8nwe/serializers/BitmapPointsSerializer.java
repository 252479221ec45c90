package mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

import app.image.editor.render.ops.TrailElement;
import wn6.sm.wwaszwtn.at4;
import wn6.sm.wwaszwtn.z6rts.ezdes7;
import wn6.sm.wwaszwtn.z6rts.wwaszwtn;

public final class BitmapPointsSerializer extends ValueCodec<TrailElement> {

  public BitmapPointsSerializer(int version) {
    super(version);
  }

  /**
   * Layout is the PNG image, the point count, each point, then fade, start size and end size.
   * Decode must read them in this same order.
   */
  @Override
  public void write(at4 context, wwaszwtn writer, TrailElement value) {
    // PNG is lossless, so the quality value 100 has no effect.
    value.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, writer);
    writer.a8tt8nwe(value.getPoints().size());
    for (PointF point : value.getPoints()) {
      context.ez(writer, point);
    }
    writer.resrstt(value.getFade());
    writer.resrstt(value.getStartSize());
    writer.resrstt(value.getEndSize());
  }

  @Override
  public TrailElement decode(at4 context, ezdes7 reader, Class<? extends TrailElement> trailElementClass) {
    // BitmapFactory returns null here if the bytes are not a decodable image.
    final Bitmap bitmap = BitmapFactory.decodeStream(reader);
    List<PointF> points = new ArrayList<>();
    // A count of zero gives an empty point list.
    int size = reader.readInt();
    for (int i = 0; i < size; i++) {
      final PointF point = context.dmaznaa(reader, PointF.class);
      points.add(point);
    }
    float fade = reader.ez();
    float startSize = reader.ez();
    float endSize = reader.ez();
    return new TrailElement(bitmap, points, fade, startSize, endSize);
  }

  @Override
  public TrailElement read(at4 context, ezdes7 reader, Class<? extends TrailElement> trailElementClass) {
    return super.readVersioned(this, context, reader, trailElementClass);
  }
}
