package mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers;

import android.graphics.Paint;
import mitetro.tt8e8tzm.ezdes7.render.RenderElements.DrawPath;
import wn6.sm.wwaszwtn.at4;
import wn6.sm.wwaszwtn.z6rts.ezdes7;
import wn6.sm.wwaszwtn.z6rts.wwaszwtn;

public final class PaintSerializer extends ValueCodec<DrawPath> {
    public PaintSerializer(int typeId) {
        super(typeId);
    }

    @Override
    public void write(at4 writeContext, wwaszwtn parcel, DrawPath value) {
        writeContext.ez(parcel, value.getPaint());
        writeContext.ez(parcel, (SerializablePath) value.getPath());
    }

    @Override
    public DrawPath decode(at4 writeContext, ezdes7 parcel, Class<? extends DrawPath> cls) {
        return new DrawPath(new Paint(writeContext.dmaznaa(parcel, Paint.class)), writeContext.dmaznaa(parcel, SerializablePath.class));
    }

    @Override
    public DrawPath readWithClass(at4 writeContext, ezdes7 parcel, Class<? extends DrawPath> cls) {
        return super.read(this, writeContext, parcel, cls);
    }
}
