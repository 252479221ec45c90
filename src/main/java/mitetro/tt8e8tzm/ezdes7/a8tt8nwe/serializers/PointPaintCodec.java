/*
 * Serializes a DrawPoint as its point followed by its paint, each through Kryo's serializer for
 * that class, and restores it by reading them in the same order.
 */
package mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers;

import android.graphics.Paint;
import android.graphics.PointF;

import app.image.editor.render.ops.DrawPoint;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

/**
 * 点绘制编解码器——序列化 DrawPoint（PointF + Paint）
 */
public final class PointPaintCodec extends ValueCodec<DrawPoint> {

    public PointPaintCodec(int mode) {
        super(mode);
    }

    /**
     * 写 DrawPoint
     */
    @Override
    public void write(Kryo context, Output writer, DrawPoint value) {
        context.writeObject(writer, value.getPoint());
        context.writeObject(writer, value.getPaint());
    }

    /**
     * 读 DrawPoint
     * 读（顺序与写相同）
     */
    @Override
    public DrawPoint decode(Kryo context, Input reader, Class<? extends DrawPoint> clazz) {
        PointF point = context.readObject(reader, PointF.class);
        Paint paint = context.readObject(reader, Paint.class);
        // The constructor takes paint before point, the reverse of the stream order, so both
        // values are read into locals first instead of being passed straight from the reads.
        return new DrawPoint(paint, point);
    }

    @Override
    public DrawPoint read(Kryo context, Input reader, Class<? extends DrawPoint> clazz) {
        return super.readByMode(this, context, reader, clazz);
    }
}
