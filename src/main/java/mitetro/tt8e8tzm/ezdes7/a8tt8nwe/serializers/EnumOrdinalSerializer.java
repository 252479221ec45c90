package mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers;

import mitetro.tt8e8tzm.ezdes7.render.RenderElements.ModeEnum;
import objectio.serialization.engine.WriteContext;
import objectio.serialization.engine.stream.ParcelReader;
import objectio.serialization.engine.stream.ParcelWriter;

public final class EnumOrdinalSerializer extends ValueCodec<ModeEnum> {

    public EnumOrdinalSerializer(int crc) {
        super(crc);
    }

    @Override
    public ModeEnum decode(WriteContext context, ParcelReader reader, Class<? extends ModeEnum> targetClass) {
        return new ModeEnum(ModeEnum.Kind.values()[reader.readInt()]);
    }

    @Override
    public void write(WriteContext context, ParcelWriter writer, ModeEnum modeEnum) {
        writer.writeInt(modeEnum.getKind().ordinal());
    }

    @Override
    public ModeEnum read(WriteContext context, ParcelReader reader, Class<? extends ModeEnum> targetClass) {
        return super.readUsing(this, context, reader, targetClass);
    }
}
