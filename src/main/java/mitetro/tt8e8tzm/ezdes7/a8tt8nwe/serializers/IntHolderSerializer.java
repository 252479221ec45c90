package mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers;

import app.image.editor.render.ops.SelectLayerOp;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

/**
 * Single-int layout: the value from getLayerIndex is the only thing stored, and decode hands it to
 * the SelectLayerOp constructor.
 */
public final class IntHolderSerializer extends ValueCodec<SelectLayerOp> {

    public IntHolderSerializer(int id) {
        super(id);
    }

    @Override
    public void write(Kryo context, Output target, SelectLayerOp value) {
        target.writeInt(value.getLayerIndex());
    }

    @Override
    public SelectLayerOp decode(Kryo context, Input source, Class<? extends SelectLayerOp> type) {
        int value = source.readInt();
        return new SelectLayerOp(value);
    }

    @Override
    public SelectLayerOp read(Kryo context, Input source, Class<? extends SelectLayerOp> type) {
        return super.readByMode(this, context, source, type);
    }
}
