/*
 * Encodes EnumData as the ordinal of its Kind and decodes it by indexing Kind.values() with that
 * number.
 */
package mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers;

import app.image.editor.render.ops.EnumData;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

public final class EnumSerializer extends ValueCodec<EnumData> {
    public EnumSerializer(int typeId) {
        super(typeId);
    }

    @Override
    public void write(Kryo writeContext, Output parcel, EnumData value) {
        // Only the ordinal is stored, so reordering or inserting Kind constants changes what
        // earlier data decodes to. A stored number outside the current range throws
        // ArrayIndexOutOfBoundsException in decode.
        parcel.writeInt(value.getKind().ordinal());
    }

    @Override
    public EnumData decode(Kryo writeContext, Input parcel, Class<? extends EnumData> cls) {
        return new EnumData(EnumData.Kind.values()[parcel.readInt()]);
    }

    @Override
    public EnumData read(Kryo writeContext, Input parcel, Class<? extends EnumData> cls) {
        return super.readByMode(this, writeContext, parcel, cls);
    }
}
