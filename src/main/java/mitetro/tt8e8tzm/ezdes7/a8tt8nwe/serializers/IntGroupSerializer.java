package mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers;

import app.drawing.core.storage.elements.IntRect;
import wn6.sm.wwaszwtn.at4;
import wn6.sm.wwaszwtn.z6rts.ezdes7;
import wn6.sm.wwaszwtn.z6rts.wwaszwtn;

public final class IntGroupSerializer extends ValueCodec<IntRect> {

  public IntGroupSerializer(int version) {
    super(version);
  }

  /**
   * Five ints in a fixed order: left, top, right, bottom, maxArea. Decode reads them back in the
   * same order.
   */
  @Override
  public void write(at4 context, wwaszwtn writer, IntRect element) {
    writer.a8tt8nwe(element.getLeft());
    writer.a8tt8nwe(element.getTop());
    writer.a8tt8nwe(element.getRight());
    writer.a8tt8nwe(element.getBottom());
    writer.a8tt8nwe(element.getMaxArea());
  }

  @Override
  public IntRect decode(at4 context, ezdes7 reader, Class<? extends IntRect> intGroupElementClass) {
    int left = reader.readInt();
    int top = reader.readInt();
    int right = reader.readInt();
    int bottom = reader.readInt();
    int maxArea = reader.readInt();
    // Values pass through unchecked, so a rect with left greater than right decodes as stored.
    return new IntRect(left, top, right, bottom, maxArea);
  }

  @Override
  public IntRect read(at4 context, ezdes7 reader, Class<? extends IntRect> intGroupElementClass) {
    return super.readVersioned(this, context, reader, intGroupElementClass);
  }
}
