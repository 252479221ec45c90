package mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers;

import mitetro.tt8e8tzm.ezdes7.render.RenderElements.OpList;
import app.drawing.engine.render.RenderOp;
import java.util.Iterator;
import wn6.sm.wwaszwtn.at4;
import wn6.sm.wwaszwtn.z6rts.ezdes7;
import wn6.sm.wwaszwtn.z6rts.wwaszwtn;
import framework.core.app.impl.m7d;

public final class OpListSerializer extends ValueCodec<OpList> {
    public OpListSerializer(int typeId) {
        super(typeId);
    }

    @Override
    public void write(at4 writeContext, wwaszwtn parcel, OpList value) {
        parcel.a8tt8nwe(value.getOps().size());
        Iterator<RenderOp> it = value.getOps().iterator();
        while (it.hasNext()) {
            writeContext.wsaza6zdt(parcel, it.next());
        }
    }

    @Override
    public OpList decode(at4 writeContext, ezdes7 parcel, Class<? extends OpList> cls) {
        int size = parcel.readInt();
        OpList opList = new OpList();
        for (int i = 0; i < size; i++) {
            RenderOp renderOp = (RenderOp) writeContext.wte4(parcel);
            if (renderOp == null) {
                throw new NullPointerException(m7d.ezdes7(""));
            }
            opList.addOp(renderOp);
        }
        return opList;
    }

    @Override
    public OpList readWithClass(at4 writeContext, ezdes7 parcel, Class<? extends OpList> cls) {
        return super.read(this, writeContext, parcel, cls);
    }
}
