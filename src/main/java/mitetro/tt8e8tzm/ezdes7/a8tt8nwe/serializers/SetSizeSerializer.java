/*
 * Stores a SetSize as two ints, width then height, and decodes them in that order into a new
 * SetSize; read only forwards to the inherited readByMode.
 */
package mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers;

import app.image.editor.render.ops.SetSize;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

public final class SetSizeSerializer extends ValueCodec<SetSize> {
    public SetSizeSerializer(int id) {
        super(id);
    }

    @Override
    public void write(Kryo context, Output writer, SetSize object) {
        // Swapping these two writes, or the reads in decode, would silently exchange width and
        // height for every stored SetSize.
        writer.writeInt(object.getWidth());
        writer.writeInt(object.getHeight());
    }

    @Override
    public SetSize decode(Kryo context, Input reader, Class<? extends SetSize> type) {
        int width = reader.readInt();
        int height = reader.readInt();
        return new SetSize(width, height);
    }

    @Override
    public SetSize read(Kryo context, Input reader, Class<? extends SetSize> type) {

        return super.readByMode(this, context, reader, type);
    }
}
