/*
 * Serializes a LayerOpacityOp for the ValueCodec family, with read forwarding to the inherited
 * readByMode and decode holding the field reads.
 */
package mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers;

import app.image.editor.render.ops.LayerOpacityOp;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

/**
 * Two ints, layer index then opacity. decode reads them back in that order and hands both to the
 * LayerOpacityOp constructor.
 */
public final class IntSpanSerializer extends ValueCodec<LayerOpacityOp> {

    /**
     * The id goes unchanged to the ValueCodec constructor.
     */
    public IntSpanSerializer(int id) {
        super(id);
    }

    @Override
    public void write(Kryo context, Output stream, LayerOpacityOp object) {
        // Both values go through Kryo's fixed four-byte writeInt, so each record is eight bytes,
        // and this order must match the reads in decode.
        stream.writeInt(object.getLayerIndex());
        stream.writeInt(object.getOpacity());
    }

    @Override
    public LayerOpacityOp decode(Kryo context, Input stream, Class<? extends LayerOpacityOp> type) {
        int layerIndex = stream.readInt();
        int opacity = stream.readInt();

        return new LayerOpacityOp(layerIndex, opacity);
    }

    @Override
    public LayerOpacityOp read(Kryo context, Input stream, Class<? extends LayerOpacityOp> type) {
        return super.readByMode(this, context, stream, type);
    }
}
