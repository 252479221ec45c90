/*
 * Writes a Point as x then y and reads them back into a new Point.
 */
package mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers;

import android.graphics.Point;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

public final class PointSerializer extends ValueCodec<Point> {
    public PointSerializer(int typeId) {
        super(typeId);
    }

    @Override
    public void write(Kryo writeContext, Output parcel, Point value) {
        parcel.writeInt(value.x);
        parcel.writeInt(value.y);
    }

    @Override
    public Point decode(Kryo writeContext, Input parcel, Class<? extends Point> cls) {
        // Java evaluates constructor arguments left to right, so the first int read becomes x and
        // the second becomes y, which matches write.
        return new Point(parcel.readInt(), parcel.readInt());
    }

    @Override
    public Point read(Kryo writeContext, Input parcel, Class<? extends Point> cls) {
        return super.readByMode(this, writeContext, parcel, cls);
    }
}
