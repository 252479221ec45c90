/*
 * Serializes a MaskComposite as its two bitmaps, base then mask, each through Kryo's own
 * serializer for Bitmap, and rebuilds it by reading them back in that same order; reading goes
 * through the mode dispatch in ValueCodec.
 */
package mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers;

import android.graphics.Bitmap;

import app.image.editor.render.ops.MaskComposite;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

/**
 * 双图编解码器——序列化 MaskComposite（base bitmap + mask bitmap）
 * 读写顺序一致——base→mask
 */
public final class BitmapPairCodec extends ValueCodec<MaskComposite> {

    public BitmapPairCodec(int mode) {
        super(mode);
    }

    /**
     * 写 MaskComposite
     */
    @Override
    public void write(Kryo context, Output writer, MaskComposite value) {
        context.writeObject(writer, value.getBase());
        // Must follow base: decode takes the first Bitmap it reads as the base, so swapping these
        // two lines would swap the layers of every saved composite.
        context.writeObject(writer, value.getMask());
    }

    /**
     * 读 MaskComposite
     * 读（顺序与 write 一致）
     */
    @Override
    public MaskComposite decode(Kryo context, Input reader, Class<? extends MaskComposite> clazz) {
        Bitmap base = context.readObject(reader, Bitmap.class);
        Bitmap mask = context.readObject(reader, Bitmap.class);
        return new MaskComposite(base, mask);
    }

    @Override
    public MaskComposite read(Kryo context, Input reader, Class<? extends MaskComposite> clazz) {
        return super.readByMode(this, context, reader, clazz);
    }
}
