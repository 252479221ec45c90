/*
 * Kryo codec that stores a ModeEnum as a single int, the ordinal of its Mode kind. Decode wraps
 * the Mode constant at that index in a new ModeEnum, and read passes this codec to the inherited
 * readByMode.
 */
package mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers;

import app.image.editor.render.ops.ModeEnum;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

public final class EnumOrdinalSerializer extends ValueCodec<ModeEnum> {

    public EnumOrdinalSerializer(int crc) {
        super(crc);
    }

    @Override
    public ModeEnum decode(Kryo context, Input reader, Class<? extends ModeEnum> targetClass) {
        // An int outside the range of Mode.values() throws ArrayIndexOutOfBoundsException, and
        // reordering the Mode constants changes what stored ordinals mean.
        return new ModeEnum(ModeEnum.Mode.values()[reader.readInt()]);
    }

    @Override
    public void write(Kryo context, Output writer, ModeEnum modeEnum) {
        writer.writeInt(modeEnum.getKind().ordinal());
    }

    @Override
    public ModeEnum read(Kryo context, Input reader, Class<? extends ModeEnum> targetClass) {
        return super.readByMode(this, context, reader, targetClass);
    }
}
