/*
 * Places a bitmap on the canvas at a point, stretched into a width by height box and rotated about
 * its own centre. The constructor keeps its own ARGB_8888 copy. The first draw writes that copy to
 * a PNG in the cache directory, shrunk to at most the box size, and then recycles it. Later draws
 * load the bitmap back from that file, so draw needs either the held bitmap or a readable temp
 * file, and it leaves the bitmap field null after every call.
 */
package app.image.editor.render.ops;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.RectF;

import app.feature.account.ExportSettings;
import app.main.core.util.StorageDirs;
import app.photo.editor.model.ItemList;
import mitetro.tt8e8tzm.ezdes7.render.Renderable;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

import kotlin.io.CloseableKt;

public final class BitmapElement implements Renderable {
    public Bitmap bitmap;
    public Point position;
    public float rotation;
    public float width;
    public float height;
    public File tempFile;

    public BitmapElement(Bitmap bitmap, Point point, float width, float height, float rotation) {
        // The copy is a new immutable bitmap, so the caller may recycle or change its own bitmap
        // afterwards without affecting this element.
        this.bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        this.position = point;
        this.rotation = rotation;
        this.width = width;
        this.height = height;
    }

    public final float getWidth() {
        return this.width;
    }

    public final float getHeight() {
        return this.height;
    }

    /**
     * Clamps each dimension to its target separately, so bitmaps are only ever shrunk and the
     * aspect ratio is not kept. For an 800x600 source with f=400 and f2=1000 the result is
     * 400x600. Fractional targets are truncated, and the source itself is returned when neither
     * side needs shrinking.
     */
    public final Bitmap fitBitmap(Bitmap src, float f, float f2) {
        int min = f < ((float) src.getWidth()) ? (int) f : src.getWidth();
        int min2 = f2 < ((float) src.getHeight()) ? (int) f2 : src.getHeight();
        if (min == src.getWidth() && min2 == src.getHeight()) {
            return src;
        }
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(src, min, min2, false);
        return scaledBitmap;
    }

    public final float getRotation() {
        return this.rotation;
    }

    @Override
    public void draw(Canvas canvas, ItemList list) {
        // After the first draw the bitmap is kept in a temp file and reloaded from there.
        Bitmap bitmap = null;
        File file = this.tempFile;
        if (file == null) {
            bitmap = this.bitmap;
        } else {
            bitmap = ExportSettings.loader.loadBitmap(file);
        }
        if (bitmap == null) {
            return;
        }
        // The rectangle is centred on the origin, so after translate and rotate (in degrees) the
        // bitmap is stretched to width by height and turns around its own centre at position.
        RectF rectF = new RectF((-getWidth()) / 2.0f, ((-getHeight()) / 2.0f), getWidth() / 2.0f, getHeight() / 2.0f);
        canvas.save();
        canvas.translate(getPosition().x, getPosition().y);
        canvas.rotate(getRotation());
        canvas.drawBitmap(bitmap, null, rectF, null);
        canvas.restore();
        // Only the first draw saves, and the bitmap drawn in that call is the constructor's copy.
        if (this.tempFile == null) {
            saveToTempFile(bitmap, getWidth(), getHeight());
        }
        // Recycles whichever bitmap was drawn, the held copy or the one just loaded. recycleBitmap
        // always returns null, so the field is cleared and the next draw must read the temp file.
        this.bitmap = recycleBitmap(bitmap);
    }

    public final File getTempFile() {
        return this.tempFile;
    }

    public final Point getPosition() {
        return this.position;
    }

    public final Bitmap getBitmap() {
        return this.bitmap;
    }

    public final void saveToTempFile(Bitmap bitmap, float width, float height) {
        try {
            Random random = new Random();
            random.setSeed(System.currentTimeMillis());
            File cacheDir;
            // The name is a random long from a Random seeded with the current time. With no cache
            // directory the parent is null and the bare name is used as a relative path. The field
            // is set before any write, so a failed write still leaves it pointing at that path.
            this.tempFile = new File((cacheDir = StorageDirs.cache.cacheDir()) == null ? null
                    : cacheDir.getAbsolutePath(), String.valueOf(random.nextLong()));
            Bitmap fitBitmap = fitBitmap(bitmap, width, height);
            FileOutputStream fileOutputStream = new FileOutputStream(this.tempFile);
            try {
                // PNG is lossless, so the quality argument has no effect. closeFinally closes the
                // stream and, if compress threw, keeps that throwable as the one rethrown.
                fitBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            } catch (Throwable th) {
                CloseableKt.closeFinally(fileOutputStream, th);
                throw th;
            }
            CloseableKt.closeFinally(fileOutputStream, null);
        } catch (Throwable e) {
            // rethrowUnchecked never returns; the throw keyword only satisfies the compiler.
            // Checked exceptions such as IOException leave this method unwrapped.
            throw rethrowUnchecked(e);
        }
    }

    /**
     * Does nothing for null or an already recycled bitmap. The result is null in every case, so
     * callers can assign it to clear their reference.
     */
    public final Bitmap recycleBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        bitmap.recycle();
        return null;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
