/*
 * Writes a drawing path as its paint followed by its path, and reads them back in that order into
 * a new DrawPath.
 */
package mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers;

import android.graphics.Paint;
import app.image.editor.render.ops.DrawPath;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

public final class DrawPathSerializer extends ValueCodec<DrawPath> {
    public DrawPathSerializer(int typeId) {
        super(typeId);
    }

    @Override
    public void write(Kryo writeContext, Output parcel, DrawPath value) {
        writeContext.writeObject(parcel, value.getPaint());
        // Throws ClassCastException unless the path is a SerializablePath.
        writeContext.writeObject(parcel, (SerializablePath) value.getPath());
    }

    @Override
    public DrawPath decode(Kryo writeContext, Input parcel, Class<? extends DrawPath> cls) {
        // The paint that is read back is copied into a fresh Paint before use.
        return new DrawPath(new Paint(writeContext.readObject(parcel, Paint.class)), writeContext.readObject(parcel, SerializablePath.class));
    }

    @Override
    public DrawPath read(Kryo writeContext, Input parcel, Class<? extends DrawPath> cls) {
        // Delegates to readByMode, passing this class as the decoder.
        return super.readByMode(this, writeContext, parcel, cls);
    }
}
