/*
 * Kryo codec for BlendLayers that writes the bottom index and then the top index as two ints, and
 * reads them back in that same order; read goes through the base class's readByMode.
 */
package mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers;

import app.image.editor.render.ops.BlendLayers;

public final class IntPairAdapter extends ValueCodec<BlendLayers> {
    public IntPairAdapter(int i) {
        super(i);
    }

    @Override
    public void write(com.esotericsoftware.kryo.Kryo registry, com.esotericsoftware.kryo.io.Output parcelWriter, BlendLayers blendLayers) {
        parcelWriter.writeInt(blendLayers.getBottomIndex());
        parcelWriter.writeInt(blendLayers.getTopIndex());
    }

    @Override
    public BlendLayers decode(com.esotericsoftware.kryo.Kryo registry, com.esotericsoftware.kryo.io.Input parcelReader, Class<? extends BlendLayers> cls) {
        // Java evaluates arguments left to right, so the first int read, the bottom index, becomes
        // the first constructor argument.
        return new BlendLayers(parcelReader.readInt(), parcelReader.readInt());
    }

    @Override
    public BlendLayers read(com.esotericsoftware.kryo.Kryo registry, com.esotericsoftware.kryo.io.Input parcelReader, Class<? extends BlendLayers> cls) {
        return super.readByMode(this, registry, parcelReader, cls);
    }
}
