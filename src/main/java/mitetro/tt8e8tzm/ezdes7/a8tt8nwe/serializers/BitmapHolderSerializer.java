/*
 * Stores a FilteredBitmapElement as nothing but its bitmap, written through the inherited writePng
 * helper, and rebuilds it by wrapping whatever readPng yields in a new FilteredBitmapElement. read
 * only forwards to the inherited readByMode, so the stream layout is set by write and decode.
 */
package mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.image.editor.render.ops.FilteredBitmapElement;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

public final class BitmapHolderSerializer extends ValueCodec<FilteredBitmapElement> {

    public BitmapHolderSerializer(int id) {
        super(id);
    }

    @Override
    public void write(Kryo context, Output writer, FilteredBitmapElement object) {
        Bitmap bitmap = object.getBitmap();
        writePng(writer, bitmap);
    }

    @Override
    public FilteredBitmapElement decode(Kryo context, Input reader, Class<? extends FilteredBitmapElement> type) {
        // readPng returns null if the bytes don't decode as an image.
        Bitmap bitmap = readPng(reader);
        // No other state of the element is stored, so the rebuilt element carries only what
        // readPng returned.
        return new FilteredBitmapElement(bitmap);
    }

    @Override
    public FilteredBitmapElement read(Kryo context, Input reader, Class<? extends FilteredBitmapElement> type) {
        return super.readByMode(this, context, reader, type);
    }

}
