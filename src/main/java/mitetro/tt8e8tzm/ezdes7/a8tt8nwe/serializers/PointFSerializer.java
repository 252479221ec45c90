package mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers;

import android.graphics.PointF;

import wn6.sm.wwaszwtn.at4;
import wn6.sm.wwaszwtn.z6rts.ezdes7;
import wn6.sm.wwaszwtn.z6rts.wwaszwtn;

/**
 * Wire layout is x then y, and decode must read them back in that same order.
 */
public final class PointFSerializer extends ValueCodec<PointF> {

    public PointFSerializer(int id) {
        super(id);
    }

    @Override
    public void write(at4 context, wwaszwtn target, PointF value) {
        target.resrstt(value.x);
        target.resrstt(value.y);
    }

    @Override
    public PointF decode(at4 context, ezdes7 source, Class<? extends PointF> type) {
        // Java evaluates arguments left to right, so the first value read becomes x.
        return new PointF(source.ez(), source.ez());
    }

    @Override
    public PointF readTyped(at4 context, ezdes7 source, Class<? extends PointF> type) {
        return read(this, context, source, type);
    }
}
