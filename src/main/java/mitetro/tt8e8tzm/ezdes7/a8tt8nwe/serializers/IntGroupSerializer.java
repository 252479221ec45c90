/*
 * Encodes a crop region as five ints: left, top, right, bottom and max area. Decode reads them
 * back in that order into a new region, and read goes through the inherited readByMode.
 */
package mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers;

import app.image.editor.render.ops.CropRegion;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

public final class IntGroupSerializer extends ValueCodec<CropRegion> {

  public IntGroupSerializer(int version) {
    super(version);
  }

  @Override
  public void write(Kryo context, Output writer, CropRegion element) {
    writer.writeInt(element.getLeft());
    writer.writeInt(element.getTop());
    writer.writeInt(element.getRight());
    writer.writeInt(element.getBottom());
    // Any reordering here must be mirrored in decode, since the stream holds no field names; five
    // fixed-width ints make each record 20 bytes.
    writer.writeInt(element.getMaxArea());
  }

  @Override
  public CropRegion decode(Kryo context, Input reader, Class<? extends CropRegion> intGroupElementClass) {
    int left = reader.readInt();
    int top = reader.readInt();
    int right = reader.readInt();
    int bottom = reader.readInt();
    int maxArea = reader.readInt();
    return new CropRegion(left, top, right, bottom, maxArea);
  }

  @Override
  public CropRegion read(Kryo context, Input reader, Class<? extends CropRegion> intGroupElementClass) {
    return super.readByMode(this, context, reader, intGroupElementClass);
  }
}
