/*
 * Stores a LayerIndexOp as two ints, getLayerIndex then getTargetIndex, and rebuilds it by passing
 * them to the LayerIndexOp constructor in that order.
 */
package mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers;

import app.image.editor.render.ops.LayerIndexOp;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

public final class SizeSerializer extends ValueCodec<LayerIndexOp> {

    public SizeSerializer(int id) {
        super(id);
    }

    @Override
    public void write(Kryo context, Output stream, LayerIndexOp object) {
        stream.writeInt(object.getLayerIndex());
        stream.writeInt(object.getTargetIndex());
    }

    @Override
    public LayerIndexOp decode(Kryo context, Input stream, Class<? extends LayerIndexOp> type) {
        int layerIndex = stream.readInt();
        // Whatever the local is called, this is the second stored int, the getTargetIndex value,
        // and it goes in as the constructor's second argument.
        int alpha = stream.readInt();

        return new LayerIndexOp(layerIndex, alpha);
    }

    @Override
    public LayerIndexOp read(Kryo context, Input stream, Class<? extends LayerIndexOp> type) {
        return super.readByMode(this, context, stream, type);
    }
}
