package mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers;

import mitetro.tt8e8tzm.ezdes7.render.RenderElements.EnumData;
import wn6.sm.wwaszwtn.at4;
import wn6.sm.wwaszwtn.z6rts.ezdes7;
import wn6.sm.wwaszwtn.z6rts.wwaszwtn;

public final class EnumSerializer extends ValueCodec<EnumData> {
    public EnumSerializer(int typeId) {
        super(typeId);
    }

    @Override
    public void write(at4 writeContext, wwaszwtn parcel, EnumData value) {
        parcel.a8tt8nwe(value.getKind().ordinal());
    }

    @Override
    public EnumData decode(at4 writeContext, ezdes7 parcel, Class<? extends EnumData> cls) {
        return new EnumData(EnumData.Kind.values()[parcel.readInt()]);
    }

    @Override
    public EnumData readWithClass(at4 writeContext, ezdes7 parcel, Class<? extends EnumData> cls) {
        return super.read(this, writeContext, parcel, cls);
    }
}
