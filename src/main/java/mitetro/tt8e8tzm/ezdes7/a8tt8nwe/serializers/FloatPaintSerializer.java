package mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers;

import android.graphics.Paint;
import mitetro.tt8e8tzm.ezdes7.render.RenderElements.DrawPoints;
import wn6.sm.wwaszwtn.at4;
import wn6.sm.wwaszwtn.z6rts.ezdes7;
import wn6.sm.wwaszwtn.z6rts.wwaszwtn;

public final class FloatPaintSerializer extends ValueCodec<DrawPoints> {
    public FloatPaintSerializer(int typeId) {
        super(typeId);
    }

    @Override
    public void write(at4 writeContext, wwaszwtn parcel, DrawPoints value) {
        writeContext.ez(parcel, value.getPoints());
        writeContext.ez(parcel, value.getPaint());
    }

    @Override
    public DrawPoints decode(at4 writeContext, ezdes7 parcel, Class<? extends DrawPoints> cls) {
        return new DrawPoints(writeContext.dmaznaa(parcel, float[].class), writeContext.dmaznaa(parcel, Paint.class));
    }

    @Override
    public DrawPoints readWithClass(at4 writeContext, ezdes7 parcel, Class<? extends DrawPoints> cls) {
        return super.read(this, writeContext, parcel, cls);
    }
}
