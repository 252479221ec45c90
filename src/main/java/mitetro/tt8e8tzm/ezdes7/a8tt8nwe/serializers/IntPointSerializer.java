package mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers;

import app.drawing.editor.actions.model.IntPoint;
import wn6.sm.wwaszwtn.at4;
import wn6.sm.wwaszwtn.z6rts.ezdes7;
import wn6.sm.wwaszwtn.z6rts.wwaszwtn;

/**
 * Layout is two ints, the getWidth value first and then getHeight. decode passes them to the
 * IntPoint constructor in that order.
 */
public final class IntPointSerializer extends ValueCodec<IntPoint> {

    public IntPointSerializer(int id) {
        super(id);
    }

    @Override
    public void write(at4 context, wwaszwtn stream, IntPoint object) {
        stream.a8tt8nwe(object.getWidth());
        stream.a8tt8nwe(object.getHeight());
    }

    @Override
    public IntPoint decode(at4 context, ezdes7 stream, Class<? extends IntPoint> type) {
        int x = stream.readInt();
        int y = stream.readInt();

        return new IntPoint(x, y);
    }

    @Override
    public IntPoint readTyped(at4 context, ezdes7 stream, Class<? extends IntPoint> type) {
        return read(this, context, stream, type);
    }
}
