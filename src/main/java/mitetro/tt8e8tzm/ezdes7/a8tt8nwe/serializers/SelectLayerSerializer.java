package mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers;

import mitetro.tt8e8tzm.ezdes7.render.RenderElements.SelectLayer;
import wn6.sm.wwaszwtn.at4;
import wn6.sm.wwaszwtn.z6rts.ezdes7;
import wn6.sm.wwaszwtn.z6rts.wwaszwtn;

public final class SelectLayerSerializer extends ValueCodec<SelectLayer> {
    public SelectLayerSerializer(int typeId) {
        super(typeId);
    }

    @Override
    public void write(at4 writeContext, wwaszwtn parcel, SelectLayer value) {
        parcel.a8tt8nwe(value.getIndex());
    }

    @Override
    public SelectLayer decode(at4 writeContext, ezdes7 parcel, Class<? extends SelectLayer> cls) {
        return new SelectLayer(parcel.readInt());
    }

    @Override
    public SelectLayer readWithClass(at4 writeContext, ezdes7 parcel, Class<? extends SelectLayer> cls) {
        return super.read(this, writeContext, parcel, cls);
    }
}
