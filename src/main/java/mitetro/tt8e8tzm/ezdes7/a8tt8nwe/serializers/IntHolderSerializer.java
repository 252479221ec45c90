package mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers;

import app.drawing.editor.actions.model.IntHolder;
import wn6.sm.wwaszwtn.at4;
import wn6.sm.wwaszwtn.z6rts.ezdes7;
import wn6.sm.wwaszwtn.z6rts.wwaszwtn;

/**
 * Single-int layout: the value from getLayerIndex is the only thing stored, and decode hands it to
 * the IntHolder constructor.
 */
public final class IntHolderSerializer extends ValueCodec<IntHolder> {

    public IntHolderSerializer(int id) {
        super(id);
    }

    @Override
    public void write(at4 context, wwaszwtn target, IntHolder value) {
        target.a8tt8nwe(value.getLayerIndex());
    }

    @Override
    public IntHolder decode(at4 context, ezdes7 source, Class<? extends IntHolder> type) {
        int value = source.readInt();
        return new IntHolder(value);
    }

    @Override
    public IntHolder readTyped(at4 context, ezdes7 source, Class<? extends IntHolder> type) {
        return read(this, context, source, type);
    }
}
