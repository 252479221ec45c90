/*
 * Stores a SelectLayer as the single int from getIndex and rebuilds it by passing that int to the
 * constructor.
 */
package mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers;

import app.image.editor.render.ops.SelectLayer;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

public final class SelectLayerSerializer extends ValueCodec<SelectLayer> {
    public SelectLayerSerializer(int typeId) {
        super(typeId);
    }

    @Override
    public void write(Kryo writeContext, Output parcel, SelectLayer value) {
        // This one int is the whole encoded form, so nothing beyond the index is carried across.
        parcel.writeInt(value.getIndex());
    }

    @Override
    public SelectLayer decode(Kryo writeContext, Input parcel, Class<? extends SelectLayer> cls) {
        return new SelectLayer(parcel.readInt());
    }

    @Override
    public SelectLayer read(Kryo writeContext, Input parcel, Class<? extends SelectLayer> cls) {
        return super.readByMode(this, writeContext, parcel, cls);
    }
}
