package mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import app.drawing.engine.images.BitmapLoader;
import mitetro.tt8e8tzm.ezdes7.render.RenderElements.BitmapElement;
import android.graphics.Point;
import java.io.File;
import wn6.sm.wwaszwtn.at4;
import wn6.sm.wwaszwtn.d877mdtae;
import wn6.sm.wwaszwtn.z6rts.ezdes7;
import wn6.sm.wwaszwtn.z6rts.wwaszwtn;

public final class BitmapSerializer extends ValueCodec<BitmapElement> {
    public BitmapSerializer(int typeId) {
        super(typeId);
    }

    @Override
    public void write(at4 writeContext, wwaszwtn parcel, BitmapElement value) {
        // Prefer the bitmap stored in the temp file, fall back to the one held in memory.
        File tempBitmap = value.getTempFile();
        Bitmap bitmap = tempBitmap == null ? null : BitmapLoader.loadBitmap(tempBitmap);
        if (bitmap == null) {
            bitmap = value.getBitmap();
            if (bitmap == null) {
                throw new d877mdtae();
            }
        }
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, parcel);
        writeContext.ez(parcel, value.getPosition());
        parcel.resrstt(value.getWidth());
        parcel.resrstt(value.getHeight());
        parcel.resrstt(value.getRotation());
    }

    @Override
    public BitmapElement decode(at4 writeContext, ezdes7 parcel, Class<? extends BitmapElement> cls) {
        return new BitmapElement(BitmapFactory.decodeStream(parcel), writeContext.dmaznaa(parcel, Point.class), parcel.ez(), parcel.ez(), parcel.ez());
    }

    @Override
    public BitmapElement readWithClass(at4 writeContext, ezdes7 parcel, Class<? extends BitmapElement> cls) {
        return super.read(this, writeContext, parcel, cls);
    }
}
