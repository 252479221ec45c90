/*
 * Stores a Bitmap through the inherited PNG helpers: write hands the bitmap to writePng and decode
 * rebuilds it with readPng, while read passes this codec and its arguments to the base class's
 * readByMode.
 */
package mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

public final class BitmapSerializer extends ValueCodec<Bitmap> {

  public BitmapSerializer(int version) {
    super(version);
  }

  @Override
  public void write(Kryo context, Output writer, Bitmap bitmap) {
    writePng(writer, bitmap);
  }

  @Override
  public Bitmap decode(Kryo context, Input reader, Class<? extends Bitmap> value) {
    return readPng(reader);
  }

  @Override
  public Bitmap read(Kryo context, Input reader, Class<? extends Bitmap> value) {
    return super.readByMode(this, context, reader, value);
  }
}
