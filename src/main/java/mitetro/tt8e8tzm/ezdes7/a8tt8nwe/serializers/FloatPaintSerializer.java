/*
 * Stores a DrawPoints as its float array followed by its Paint, both written without class tags.
 */
package mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers;

import android.graphics.Paint;
import app.image.editor.render.ops.DrawPoints;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

public final class FloatPaintSerializer extends ValueCodec<DrawPoints> {
    public FloatPaintSerializer(int typeId) {
        super(typeId);
    }

    @Override
    public void write(Kryo writeContext, Output parcel, DrawPoints value) {
        // No class tag is written, so decode must name float[] and Paint itself, and the Paint
        // goes through whichever serializer Kryo has registered for that class.
        writeContext.writeObject(parcel, value.getPoints());
        writeContext.writeObject(parcel, value.getPaint());
    }

    @Override
    public DrawPoints decode(Kryo writeContext, Input parcel, Class<? extends DrawPoints> cls) {
        // Java evaluates constructor arguments left to right, so the points are read before the
        // paint, which matches the write order.
        return new DrawPoints(writeContext.readObject(parcel, float[].class), writeContext.readObject(parcel, Paint.class));
    }

    @Override
    public DrawPoints read(Kryo writeContext, Input parcel, Class<? extends DrawPoints> cls) {
        return super.readByMode(this, writeContext, parcel, cls);
    }
}
