/*
 * Encodes a clear-rectangle op as its origin point followed by width, height and rotation floats.
 * Decode rebuilds it from the same fields in the same order, and read defers to the inherited
 * readByMode.
 */
package mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers;

import android.graphics.Point;

import app.image.editor.render.ops.ClearRect;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

public final class ClearRectSerializer extends ValueCodec<ClearRect> {

  public ClearRectSerializer(int version) {
    super(version);
  }

  @Override
  public void write(Kryo context, Output writer, ClearRect element) {
    context.writeObject(writer, element.getOrigin());
    writer.writeFloat(element.getWidth());
    writer.writeFloat(element.getHeight());
    writer.writeFloat(element.getRotation());
  }

  @Override
  public ClearRect decode(Kryo context, Input reader, Class<? extends ClearRect> intGroupElementClass) {
    // Point is named explicitly here because write stored the origin with no class tag; the three
    // floats after it take 12 bytes, four each.
    Point origin = context.readObject(reader, Point.class);
    float width = reader.readFloat();
    float height = reader.readFloat();
    float rotation = reader.readFloat();
    return new ClearRect(origin, width, height, rotation);
  }

  @Override
  public ClearRect read(Kryo context, Input reader, Class<? extends ClearRect> intGroupElementClass) {
    return super.readByMode(this, context, reader, intGroupElementClass);
  }
}
