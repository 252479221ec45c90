/*
 * Encodes a trail element as a PNG bitmap, a count-prefixed list of points, then fade, start size
 * and end size floats. Decode reads the same fields back in that exact order, and read routes
 * through the inherited readByMode with this codec.
 */
package mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

import app.image.editor.render.ops.TrailElement;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

public final class BitmapPointsSerializer extends ValueCodec<TrailElement> {

  public BitmapPointsSerializer(int version) {
    super(version);
  }

  @Override
  public void write(Kryo context, Output writer, TrailElement value) {
    writePng(writer, value.getBitmap());
    // The count tells decode how many points follow; an empty list writes just 0, and decode then
    // returns an empty list.
    writer.writeInt(value.getPoints().size());
    for (PointF point : value.getPoints()) {
      // Points go out through writeObject, so no class tag is stored, and decode must name PointF
      // explicitly.
      context.writeObject(writer, point);
    }
    writer.writeFloat(value.getFade());
    writer.writeFloat(value.getStartSize());
    writer.writeFloat(value.getEndSize());
  }

  @Override
  public TrailElement decode(Kryo context, Input reader, Class<? extends TrailElement> trailElementClass) {
    final Bitmap bitmap = readPng(reader);
    List<PointF> points = new ArrayList<>();
    int size = reader.readInt();
    for (int i = 0; i < size; i++) {
      final PointF point = context.readObject(reader, PointF.class);
      points.add(point);
    }
    float fade = reader.readFloat();
    float startSize = reader.readFloat();
    float endSize = reader.readFloat();
    return new TrailElement(bitmap, points, fade, startSize, endSize);
  }

  @Override
  public TrailElement read(Kryo context, Input reader, Class<? extends TrailElement> trailElementClass) {
    return super.readByMode(this, context, reader, trailElementClass);
  }
}
