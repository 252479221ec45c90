package mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers;

import app.drawing.engine.ops.OpGroup;
import app.drawing.engine.render.RenderOp;
import java.util.ArrayList;
import java.util.Iterator;
import wn6.sm.wwaszwtn.at4;
import wn6.sm.wwaszwtn.z6rts.ezdes7;
import wn6.sm.wwaszwtn.z6rts.wwaszwtn;
import framework.core.app.impl.m7d;

public final class ChainSerializer extends ValueCodec<OpGroup> {
    public ChainSerializer(int typeId) {
        super(typeId);
    }

    @Override
    public void write(at4 writeContext, wwaszwtn parcel, OpGroup value) {
        writeContext.wsaza6zdt(parcel, value.getHeader());
        parcel.a8tt8nwe(value.getItems().size());
        Iterator<RenderOp> it = value.getItems().iterator();
        while (it.hasNext()) {
            writeContext.wsaza6zdt(parcel, it.next());
        }
    }

    @Override
    public OpGroup decode(at4 writeContext, ezdes7 parcel, Class<? extends OpGroup> cls) {
        RenderOp renderOp = (RenderOp) writeContext.wte4(parcel);
        if (renderOp == null) {
            throw new NullPointerException(m7d.ezdes7(""));
        }
        int size = parcel.readInt();
        ArrayList<RenderOp> arrayList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            RenderOp renderOp2 = (RenderOp) writeContext.wte4(parcel);
            if (renderOp2 == null) {
                throw new NullPointerException(m7d.ezdes7(""));
            }
            arrayList.add(renderOp2);
        }
        return new OpGroup(renderOp, arrayList);
    }

    @Override
    public OpGroup readWithClass(at4 writeContext, ezdes7 parcel, Class<? extends OpGroup> cls) {
        return super.read(this, writeContext, parcel, cls);
    }
}
