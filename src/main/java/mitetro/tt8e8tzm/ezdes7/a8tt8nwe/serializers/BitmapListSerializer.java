/*
 * Stores a CopyBitmaps as a count followed by one record per layer, and rebuilds it as a fresh
 * list of BitmapLayer objects. write and decode must walk each record in the same order, because
 * the stream has no field tags and is read by position alone.
 */
package mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.ArrayList;

import app.image.editor.render.ops.CopyBitmaps;
import app.photo.editor.model.BitmapItem;
import app.photo.editor.layer.BitmapLayer;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

public final class BitmapListSerializer extends ValueCodec<CopyBitmaps> {

    public BitmapListSerializer(int id) {
        super(id);
    }

    @Override
    public void write(Kryo context, Output writer, CopyBitmaps object) {
        // The count comes first so decode knows how many records to read; an empty layer list
        // writes only a zero and decodes to a CopyBitmaps over an empty list.
        writer.writeInt(object.getLayers().size());
        // Each entry: PNG-encoded bitmap followed by its int value
        for (BitmapItem bitmapItem : object.getLayers()) {
            writePng(writer, bitmapItem.getBitmap());
            writer.writeInt(bitmapItem.getOpacity());
        }
    }

    @Override
    public CopyBitmaps decode(Kryo context, Input reader, Class<? extends CopyBitmaps> type) {
        int size = reader.readInt();
        ArrayList<BitmapItem> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            Bitmap bitmap = readPng(reader);
            int rotation = reader.readInt();
            // Every record becomes a BitmapLayer, whatever BitmapItem type was written, and the
            // stored int goes to setOpacity.
            BitmapLayer bitmapLayer = new BitmapLayer(bitmap);
            bitmapLayer.setOpacity(rotation);
            list.add(bitmapLayer);
        }
        return new CopyBitmaps(list);
    }

    @Override
    public CopyBitmaps read(Kryo context, Input reader, Class<? extends CopyBitmaps> type) {
        return super.readByMode(this, context, reader, type);
    }
}
