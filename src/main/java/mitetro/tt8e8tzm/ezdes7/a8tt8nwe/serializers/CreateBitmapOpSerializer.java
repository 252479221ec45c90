package mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers;

import app.drawing.engine.copy.DeepCopier;
import mitetro.tt8e8tzm.ezdes7.render.RenderElements.CreateBitmapOp;
import wn6.sm.wwaszwtn.at4;
import wn6.sm.wwaszwtn.z6rts.ezdes7;
import wn6.sm.wwaszwtn.z6rts.wwaszwtn;

public final class CreateBitmapOpSerializer extends ValueCodec<CreateBitmapOp> {
    public CreateBitmapOpSerializer(int typeId) {
        super(typeId);
    }

    @Override
    public void write(at4 writeContext, wwaszwtn parcel, CreateBitmapOp value) {
    }

    @Override
    public CreateBitmapOp decode(at4 writeContext, ezdes7 parcel, Class<? extends CreateBitmapOp> cls) {
        return new CreateBitmapOp(new DeepCopier());
    }

    @Override
    public CreateBitmapOp readWithClass(at4 writeContext, ezdes7 parcel, Class<? extends CreateBitmapOp> cls) {
        return super.read(this, writeContext, parcel, cls);
    }
}
