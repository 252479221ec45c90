package mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers;

import android.graphics.Point;
import wn6.sm.wwaszwtn.at4;
import wn6.sm.wwaszwtn.z6rts.ezdes7;
import wn6.sm.wwaszwtn.z6rts.wwaszwtn;

public final class PointSerializer extends ValueCodec<Point> {
    public PointSerializer(int typeId) {
        super(typeId);
    }

    @Override
    public void write(at4 writeContext, wwaszwtn parcel, Point value) {
        parcel.a8tt8nwe(value.x);
        parcel.a8tt8nwe(value.y);
    }

    @Override
    public Point decode(at4 writeContext, ezdes7 parcel, Class<? extends Point> cls) {
        return new Point(parcel.readInt(), parcel.readInt());
    }

    @Override
    public Point readWithClass(at4 writeContext, ezdes7 parcel, Class<? extends Point> cls) {
        return super.read(this, writeContext, parcel, cls);
    }
}
