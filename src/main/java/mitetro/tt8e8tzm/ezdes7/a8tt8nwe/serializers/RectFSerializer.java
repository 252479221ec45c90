package mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers;

import android.graphics.RectF;

import wn6.sm.wwaszwtn.at4;
import wn6.sm.wwaszwtn.z6rts.ezdes7;
import wn6.sm.wwaszwtn.z6rts.wwaszwtn;

/**
 * Four values in the order left, top, right, bottom, which matches RectF's constructor argument
 * order.
 */
public final class RectFSerializer extends ValueCodec<RectF> {

    public RectFSerializer(int id) {
        super(id);
    }

    @Override
    public void write(at4 context, wwaszwtn target, RectF value) {
        target.resrstt(value.left);
        target.resrstt(value.top);
        target.resrstt(value.right);
        target.resrstt(value.bottom);
    }

    @Override
    public RectF decode(at4 context, ezdes7 source, Class<? extends RectF> type) {
        // Arguments evaluate left to right, so each read lands in the field written at that
        // position.
        return new RectF(source.ez(), source.ez(), source.ez(), source.ez());
    }

    @Override
    public RectF readTyped(at4 context, ezdes7 source, Class<? extends RectF> type) {
        return read(this, context, source, type);
    }
}
