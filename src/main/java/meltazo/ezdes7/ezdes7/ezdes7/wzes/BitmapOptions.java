/*
 * Provides two shared BitmapFactory.Options presets, both mutable and undithered: one decodes to
 * ARGB_8888 and the other to ALPHA_8. It also has a helper that reads a file and passes its bytes
 * to ImageBytes.sizeOf.
 */
package meltazo.ezdes7.ezdes7.ezdes7.wzes;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapOptions {
    /**
     * A single shared object, so a change made by any caller affects every later decode that uses
     * it.
     */
    public static final BitmapFactory.Options argbOptions = new BitmapFactory.Options();

    public static final BitmapFactory.Options alphaOptions = new BitmapFactory.Options();

    public static int sizeOf(String path) {
        int size = 0;
        try {
            size = app.ai.draw.common.image.ImageBytes.sizeOf(FileUtil.readBytes(path));
        } catch (OutOfMemoryError | Exception e) {
        }
        // Any exception or OutOfMemoryError while reading or measuring leaves the result at 0, so
        // 0 also signals failure.
        return size;
    }
    static {
        alphaOptions.inPreferredConfig = Bitmap.Config.ALPHA_8;
        alphaOptions.inDither = false;
        alphaOptions.inMutable = true;
        argbOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        argbOptions.inDither = false;
        argbOptions.inMutable = true;
    }
}
