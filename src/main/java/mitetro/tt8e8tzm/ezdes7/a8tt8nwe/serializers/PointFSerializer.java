/*
 * Stores an Android PointF as two floats, x then y, and rebuilds it from them.
 */
package mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers;

import android.graphics.PointF;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

public final class PointFSerializer extends ValueCodec<PointF> {

    public PointFSerializer(int id) {
        super(id);
    }

    @Override
    public void write(Kryo context, Output target, PointF value) {
        target.writeFloat(value.x);
        target.writeFloat(value.y);
    }

    @Override
    public PointF decode(Kryo context, Input source, Class<? extends PointF> type) {
        // Java evaluates arguments left to right, so the first readFloat supplies x and the second
        // supplies y, matching the write order.
        return new PointF(source.readFloat(), source.readFloat());
    }

    @Override
    public PointF read(Kryo context, Input source, Class<? extends PointF> type) {
        return super.readByMode(this, context, source, type);
    }
}
