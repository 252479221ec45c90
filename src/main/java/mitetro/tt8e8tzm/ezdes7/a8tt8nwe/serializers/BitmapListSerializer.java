package mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.ArrayList;

import app.image.editor.render.ops.CopyBitmaps;
import app.drawing.editor.items.BitmapItem;
import app.photo.editor.layer.BitmapLayer;
import wn6.sm.wwaszwtn.at4;
import wn6.sm.wwaszwtn.z6rts.ezdes7;
import wn6.sm.wwaszwtn.z6rts.wwaszwtn;

/**
 * Count-prefixed list of entries. An empty list writes only the count.
 */
public final class BitmapListSerializer extends ValueCodec<CopyBitmaps> {

    public BitmapListSerializer(int id) {
        super(id);
    }

    @Override
    public void write(at4 context, wwaszwtn writer, CopyBitmaps object) {
        writer.a8tt8nwe(object.getLayers().size());
        // Each entry: PNG-encoded bitmap followed by its int value
        for (BitmapItem bitmapItem : object.getLayers()) {
            bitmapItem.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, writer);
            writer.a8tt8nwe(bitmapItem.getRotation());
        }
    }

    @Override
    public CopyBitmaps decode(at4 context, ezdes7 reader, Class<? extends CopyBitmaps> type) {
        // Entries are read back in write order, image bytes first and then the int.
        int size = reader.readInt();
        ArrayList<BitmapItem> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            Bitmap bitmap = BitmapFactory.decodeStream(reader);
            int rotation = reader.readInt();
            // Every entry is rebuilt as a BitmapLayer, whatever BitmapItem type was written. The
            // stored int is passed to setIndex.
            BitmapLayer bitmapLayer = new BitmapLayer(bitmap);
            bitmapLayer.setIndex(rotation);
            list.add(bitmapLayer);
        }
        return new CopyBitmaps(list);
    }

    @Override
    public CopyBitmaps readTyped(at4 context, ezdes7 reader, Class<? extends CopyBitmaps> type) {
        return read(this, context, reader, type);
    }
}
