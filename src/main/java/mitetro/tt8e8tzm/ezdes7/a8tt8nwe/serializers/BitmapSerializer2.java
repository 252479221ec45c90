package mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import wn6.sm.wwaszwtn.at4;
import wn6.sm.wwaszwtn.z6rts.ezdes7;
import wn6.sm.wwaszwtn.z6rts.wwaszwtn;

public final class BitmapSerializer2 extends ValueCodec<Bitmap> {

  public BitmapSerializer2(int version) {
    super(version);
  }

  @Override
  public void write(at4 context, wwaszwtn writer, Bitmap bitmap) {
    // PNG is lossless, so the quality value 100 has no effect.
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, writer);
  }

  @Override
  public Bitmap decode(at4 context, ezdes7 reader, Class<? extends Bitmap> value) {
    // Returns null when the stream holds no decodable image.
    return BitmapFactory.decodeStream(reader);
  }

  @Override
  public Bitmap read(at4 context, ezdes7 reader, Class<? extends Bitmap> value) {
    return super.readVersioned(this, context, reader, value);
  }
}
