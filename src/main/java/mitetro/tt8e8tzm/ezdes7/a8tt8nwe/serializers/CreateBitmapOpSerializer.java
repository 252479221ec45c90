/*
 * Handles CreateBitmapOp as a value that keeps no stored state in the stream.
 */
package mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers;

import app.drawing.engine.copy.Copier;
import app.image.editor.render.ops.CreateBitmapOp;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

public final class CreateBitmapOpSerializer extends ValueCodec<CreateBitmapOp> {
    public CreateBitmapOpSerializer(int typeId) {
        super(typeId);
    }

    /**
     * Writes nothing, so an encoded CreateBitmapOp takes no bytes of its own beyond whatever the
     * caller frames around it.
     */
    @Override
    public void write(Kryo writeContext, Output parcel, CreateBitmapOp value) {
    }

    /**
     * Each decode builds a fresh op around a new Copier, so no field of the written op survives a
     * round trip.
     */
    @Override
    public CreateBitmapOp decode(Kryo writeContext, Input parcel, Class<? extends CreateBitmapOp> cls) {
        return new CreateBitmapOp(new Copier());
    }

    @Override
    public CreateBitmapOp read(Kryo writeContext, Input parcel, Class<? extends CreateBitmapOp> cls) {
        return super.readByMode(this, writeContext, parcel, cls);
    }
}
