package mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers;

import android.graphics.Point;

import app.image.editor.render.ops.ClearRect;
import wn6.sm.wwaszwtn.at4;
import wn6.sm.wwaszwtn.z6rts.ezdes7;
import wn6.sm.wwaszwtn.z6rts.wwaszwtn;

public final class ClearRectSerializer extends ValueCodec<ClearRect> {

  public ClearRectSerializer(int version) {
    super(version);
  }

  /**
   * The origin goes through the context as a nested value, followed by width, height and rotation.
   * Decode reads them in this order.
   */
  @Override
  public void write(at4 context, wwaszwtn writer, ClearRect element) {
    context.ez(writer, element.getOrigin());
    writer.resrstt(element.getWidth());
    writer.resrstt(element.getHeight());
    writer.resrstt(element.getRotation());
  }

  @Override
  public ClearRect decode(at4 context, ezdes7 reader, Class<? extends ClearRect> intGroupElementClass) {
    Point origin = context.dmaznaa(reader, Point.class);
    float width = reader.ez();
    float height = reader.ez();
    float rotation = reader.ez();
    // Values are used as stored, with no range checks on size or rotation.
    return new ClearRect(origin, width, height, rotation);
  }

  @Override
  public ClearRect read(at4 context, ezdes7 reader, Class<? extends ClearRect> intGroupElementClass) {
    return super.readVersioned(this, context, reader, intGroupElementClass);
  }
}
