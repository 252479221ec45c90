package mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers;

import app.image.editor.render.ops.ResizeOp;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

/**
 * Layout is two ints, the getWidth value first and then getHeight. decode passes them to the
 * ResizeOp constructor in that order.
 */
public final class IntPointSerializer extends ValueCodec<ResizeOp> {

    public IntPointSerializer(int id) {
        super(id);
    }

    @Override
    public void write(Kryo context, Output stream, ResizeOp object) {
        stream.writeInt(object.getWidth());
        stream.writeInt(object.getHeight());
    }

    @Override
    public ResizeOp decode(Kryo context, Input stream, Class<? extends ResizeOp> type) {
        int x = stream.readInt();
        int y = stream.readInt();

        return new ResizeOp(x, y);
    }

    @Override
    public ResizeOp read(Kryo context, Input stream, Class<? extends ResizeOp> type) {
        return super.readByMode(this, context, stream, type);
    }
}
