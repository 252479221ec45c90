/*
 * Serializes a LayerGroup as its header, then an item count, then each item, with every object
 * written together with its class tag so the reader can rebuild the concrete Renderable types.
 * decode reads the same sequence back and builds a new LayerGroup from the header and the item
 * list. read defers to the base class's readByMode.
 */
package mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers;

import app.photo.editor.layer.LayerGroup;
import mitetro.tt8e8tzm.ezdes7.render.Renderable;
import java.util.ArrayList;
import java.util.Iterator;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;
import framework.core.app.impl.StringDecoder;

public final class ChainSerializer extends ValueCodec<LayerGroup> {
    public ChainSerializer(int typeId) {
        super(typeId);
    }

    @Override
    public void write(Kryo writeContext, Output parcel, LayerGroup value) {
        writeContext.writeClassAndObject(parcel, value.getHeader());
        // The count sits between the header and the items. A group with two items is written as
        // header, 2, item, item, and decode relies on exactly that order.
        parcel.writeInt(value.getItems().size());
        Iterator<Renderable> it = value.getItems().iterator();
        while (it.hasNext()) {
            writeContext.writeClassAndObject(parcel, it.next());
        }
    }

    @Override
    public LayerGroup decode(Kryo writeContext, Input parcel, Class<? extends LayerGroup> cls) {
        // The header is cast to Renderable and must not be null; a null header stops decoding with
        // an exception, as a null item does further down.
        Renderable renderOp = (Renderable) writeContext.readClassAndObject(parcel);
        if (renderOp == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        int size = parcel.readInt();
        ArrayList<Renderable> arrayList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            Renderable renderOp2 = (Renderable) writeContext.readClassAndObject(parcel);
            if (renderOp2 == null) {
                throw new NullPointerException(StringDecoder.decode(""));
            }
            arrayList.add(renderOp2);
        }
        return new LayerGroup(renderOp, arrayList);
    }

    @Override
    public LayerGroup read(Kryo writeContext, Input parcel, Class<? extends LayerGroup> cls) {
        return super.readByMode(this, writeContext, parcel, cls);
    }
}
