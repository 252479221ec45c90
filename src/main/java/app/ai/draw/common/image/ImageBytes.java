package app.ai.draw.common.image;

import android.graphics.BitmapFactory;

public final class ImageBytes {
    private ImageBytes() {
    }

    /**
     * Bytes the picture takes once decoded as ARGB_8888 (four per pixel); 0 when the data is no picture.
     */
    public static int sizeOf(byte[] data) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return 0;
        }
        return bounds.outWidth * bounds.outHeight * 4;
    }
}
