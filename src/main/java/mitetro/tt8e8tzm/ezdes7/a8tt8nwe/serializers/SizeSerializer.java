package mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers;

import app.image.editor.render.ops.LayerIndexOp;
import wn6.sm.wwaszwtn.at4;
import wn6.sm.wwaszwtn.z6rts.ezdes7;
import wn6.sm.wwaszwtn.z6rts.wwaszwtn;

/**
 * Stores a LayerIndexOp as two ints, layer index then alpha. Reordering either method without the
 * other swaps the fields on read.
 */
public final class SizeSerializer extends ValueCodec<LayerIndexOp> {

    public SizeSerializer(int id) {
        super(id);
    }

    @Override
    public void write(at4 context, wwaszwtn stream, LayerIndexOp object) {
        stream.a8tt8nwe(object.getLayerIndex());
        stream.a8tt8nwe(object.getAlpha());
    }

    @Override
    public LayerIndexOp decode(at4 context, ezdes7 stream, Class<? extends LayerIndexOp> type) {
        int layerIndex = stream.readInt();
        int alpha = stream.readInt();

        return new LayerIndexOp(layerIndex, alpha);
    }

    @Override
    public LayerIndexOp readTyped(at4 context, ezdes7 stream, Class<? extends LayerIndexOp> type) {
        return read(this, context, stream, type);
    }
}
