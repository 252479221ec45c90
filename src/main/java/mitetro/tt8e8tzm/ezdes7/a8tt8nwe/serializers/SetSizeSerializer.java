package mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers;

import app.image.editor.render.ops.SetSize;
import wn6.sm.wwaszwtn.at4;
import wn6.sm.wwaszwtn.z6rts.ezdes7;
import wn6.sm.wwaszwtn.z6rts.wwaszwtn;

/**
 * Layout is a width int, then a height int. decode reads them in the same order, so changing one
 * method alone swaps the dimensions.
 */
public final class SetSizeSerializer extends ValueCodec<SetSize> {
    public SetSizeSerializer(int id) {
        super(id);
    }

    @Override
    public void write(at4 context, wwaszwtn writer, SetSize object) {
        writer.a8tt8nwe(object.getWidth());
        writer.a8tt8nwe(object.getHeight());
    }

    @Override
    public SetSize decode(at4 context, ezdes7 reader, Class<? extends SetSize> type) {
        int width = reader.readInt();
        int height = reader.readInt();
        return new SetSize(width, height);
    }

    @Override
    public SetSize readTyped(at4 context, ezdes7 reader, Class<? extends SetSize> type) {

        return read(this, context, reader, type);
    }
}
