/*
 * Writes a bitmap element to a Kryo stream as a PNG image, position, width, height and rotation,
 * and reads them back in the same order. Reading goes through the superclass's readByMode, which
 * gets this class as the decoder.
 */
package mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import app.drawing.engine.images.BitmapLoader;
import app.image.editor.render.ops.BitmapElement;
import android.graphics.Point;
import java.io.File;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.KryoException;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

public final class BitmapElementSerializer extends ValueCodec<BitmapElement> {
    public BitmapElementSerializer(int typeId) {
        super(typeId);
    }

    @Override
    public void write(Kryo writeContext, Output parcel, BitmapElement value) {
        // Prefer the bitmap stored in the temp file, fall back to the one held in memory.
        File tempBitmap = value.getTempFile();
        Bitmap bitmap = tempBitmap == null ? null : BitmapLoader.loadBitmap(tempBitmap);
        if (bitmap == null) {
            bitmap = value.getBitmap();
            if (bitmap == null) {
                // Neither the temp file nor memory holds a bitmap, so the write is aborted.
                throw new KryoException();
            }
        }
        // The field order here must match decode, so a new field must be added at the same place
        // there.
        writePng(parcel, bitmap);
        writeContext.writeObject(parcel, value.getPosition());
        parcel.writeFloat(value.getWidth());
        parcel.writeFloat(value.getHeight());
        parcel.writeFloat(value.getRotation());
    }

    @Override
    public BitmapElement decode(Kryo writeContext, Input parcel, Class<? extends BitmapElement> cls) {
        // Java evaluates arguments left to right, so the PNG, the position and the three floats
        // are read in stream order.
        return new BitmapElement(readPng(parcel), writeContext.readObject(parcel, Point.class), parcel.readFloat(), parcel.readFloat(), parcel.readFloat());
    }

    @Override
    public BitmapElement read(Kryo writeContext, Input parcel, Class<? extends BitmapElement> cls) {
        return super.readByMode(this, writeContext, parcel, cls);
    }
}
