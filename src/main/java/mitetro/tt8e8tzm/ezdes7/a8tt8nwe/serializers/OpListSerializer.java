/*
 * Writes an OpList as an int count followed by each op with its class tag. decode reads the count,
 * rebuilds that many Renderables and appends them to a new OpList in stream order. read goes
 * through the base class's readByMode.
 */
package mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers;

import app.image.editor.render.ops.OpList;
import mitetro.tt8e8tzm.ezdes7.render.Renderable;
import java.util.Iterator;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;
import framework.core.app.impl.StringDecoder;

public final class OpListSerializer extends ValueCodec<OpList> {
    public OpListSerializer(int typeId) {
        super(typeId);
    }

    @Override
    public void write(Kryo writeContext, Output parcel, OpList value) {
        parcel.writeInt(value.getOps().size());
        Iterator<Renderable> it = value.getOps().iterator();
        while (it.hasNext()) {
            writeContext.writeClassAndObject(parcel, it.next());
        }
    }

    @Override
    public OpList decode(Kryo writeContext, Input parcel, Class<? extends OpList> cls) {
        // A count of zero gives an empty OpList. A count of 3 consumes exactly three tagged
        // objects, so a count that disagrees with the written items misaligns every later read.
        int size = parcel.readInt();
        OpList opList = new OpList();
        for (int i = 0; i < size; i++) {
            Renderable renderOp = (Renderable) writeContext.readClassAndObject(parcel);
            // A null entry stops the whole decode with an exception instead of leaving a gap in
            // the list.
            if (renderOp == null) {
                throw new NullPointerException(StringDecoder.decode(""));
            }
            opList.addOp(renderOp);
        }
        return opList;
    }

    @Override
    public OpList read(Kryo writeContext, Input parcel, Class<? extends OpList> cls) {
        return super.readByMode(this, writeContext, parcel, cls);
    }
}
