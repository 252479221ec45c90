/*
 * Stores an Android RectF as four floats in the order left, top, right, bottom, and rebuilds it
 * from them.
 */
package mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers;

import android.graphics.RectF;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

public final class RectFSerializer extends ValueCodec<RectF> {

    public RectFSerializer(int id) {
        super(id);
    }

    @Override
    public void write(Kryo context, Output target, RectF value) {
        target.writeFloat(value.left);
        target.writeFloat(value.top);
        target.writeFloat(value.right);
        target.writeFloat(value.bottom);
    }

    @Override
    public RectF decode(Kryo context, Input source, Class<? extends RectF> type) {
        // Java evaluates arguments left to right, so the four reads map onto left, top, right and
        // bottom in the order write used.
        return new RectF(source.readFloat(), source.readFloat(), source.readFloat(), source.readFloat());
    }

    @Override
    public RectF read(Kryo context, Input source, Class<? extends RectF> type) {
        return super.readByMode(this, context, source, type);
    }
}
