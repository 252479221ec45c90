package mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers;

import app.drawing.editor.actions.model.LayerOpacity;
import wn6.sm.wwaszwtn.at4;
import wn6.sm.wwaszwtn.z6rts.ezdes7;
import wn6.sm.wwaszwtn.z6rts.wwaszwtn;

/**
 * Two ints, layer index then opacity. decode reads them back in that order and hands both to the
 * LayerOpacity constructor.
 */
public final class IntSpanSerializer extends ValueCodec<LayerOpacity> {

    public IntSpanSerializer(int id) {
        super(id);
    }

    @Override
    public void write(at4 context, wwaszwtn stream, LayerOpacity object) {
        stream.a8tt8nwe(object.getLayerIndex());
        stream.a8tt8nwe(object.getOpacity());
    }

    @Override
    public LayerOpacity decode(at4 context, ezdes7 stream, Class<? extends LayerOpacity> type) {
        int layerIndex = stream.readInt();
        int opacity = stream.readInt();

        return new LayerOpacity(layerIndex, opacity);
    }

    @Override
    public LayerOpacity readTyped(at4 context, ezdes7 stream, Class<? extends LayerOpacity> type) {
        return read(this, context, stream, type);
    }
}
