package app.feature.account;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import androidx.core.content.FileProvider;

import app.drawing.engine.images.BitmapLoader;
import app.main.core.loader.LoadResult;
import app.main.core.util.StorageDirs;

/**
 * Settings of the image export (file name, format, JPEG quality, the file last written) and the
 * file work behind it: writing a bitmap where pictures go, opening an image, how stored bitmaps are
 * loaded back.
 */
public final class ExportSettings {

    public static final ExportSettings INSTANCE = new ExportSettings();

    public static final BitmapLoader loader = new BitmapLoader();

    public static String fileName = "";
    public static Format format = Format.PNG;
    public static Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
    public static Uri uri;
    public static String loadTag;
    public static boolean enabled;

    public int quality = 100;

    private ExportSettings() {
    }

    /** The formats offered in the export dialog, in the dialog's order. */
    public enum Format {
        PNG("png"),
        JPEG("jpg"),
        WEBP("ora"),
        ORIGINAL("bin");

        private final String value;

        Format(String value) {
            this.value = value;
        }

        public String label() {
            return value;
        }

        public String getExtension() {
            return "." + value;
        }

        public String getMimeType() {
            switch (this) {
                case PNG:
                    return "image/png";
                case JPEG:
                    return "image/jpeg";
                case WEBP:
                    return "application/zip";
                default:
                    return "application/octet-stream";
            }
        }
    }

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public Uri getUri() {
        return uri;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static String generateFileName() {
        return fileName + format.getExtension();
    }

    /** Whether a file of this name and format is already where the export puts it. */
    public boolean write(Format format, Uri existing, ContentResolver resolver) {
        if (existing != null) {
            return true;
        }
        String name = fileName + format.getExtension();
        if (Build.VERSION.SDK_INT >= 29) {
            Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.MediaColumns._ID},
                    MediaStore.MediaColumns.DISPLAY_NAME + "=?", new String[]{name}, null);
            if (cursor == null) {
                return false;
            }
            try {
                return cursor.moveToFirst();
            } finally {
                cursor.close();
            }
        }
        return new File(StorageDirs.pictures, name).exists();
    }

    /** Where files of the current format are listed: pictures for PNG/JPG, downloads for the others. */
    public Uri getBaseUri() {
        boolean picture = format == Format.PNG || format == Format.JPEG;
        if (Build.VERSION.SDK_INT >= 29) {
            return picture ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Downloads.EXTERNAL_CONTENT_URI;
        }
        return Uri.fromFile(picture ? StorageDirs.pictures : StorageDirs.downloads);
    }

    /** The picture of the current file name under this base, to be written over; null if there is none. */
    public Uri exportToMedia(Uri base, ContentResolver resolver) {
        return find(base, resolver);
    }

    /** The file of the current file name under this base, to be written over; null if there is none. */
    public Uri exportToFile(Uri base, ContentResolver resolver) {
        return find(base, resolver);
    }

    private Uri find(Uri base, ContentResolver resolver) {
        String name = generateFileName();
        if (!"content".equals(base.getScheme())) {
            File file = new File(String.valueOf(base.getPath()), name);
            return file.exists() ? Uri.fromFile(file) : null;
        }
        Cursor cursor = resolver.query(base, new String[]{MediaStore.MediaColumns._ID},
                MediaStore.MediaColumns.DISPLAY_NAME + "=?", new String[]{name}, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? ContentUris.withAppendedId(base, cursor.getLong(0)) : null;
        } finally {
            cursor.close();
        }
    }

    /** An empty picture file of this name for the current format. */
    public static File resolveFile(String name, Activity activity) throws IOException {
        File dir = activity == null ? StorageDirs.pictures
                : activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            throw new IOException("no picture folder");
        }
        File file = new File(dir, name + format.getExtension());
        if (!file.exists() && !file.createNewFile()) {
            throw new IOException("cannot create " + file);
        }
        return file;
    }

    /** Writes the bitmap as a new picture in the current format; its Uri. */
    public static Uri createNewFile(String name, Bitmap bitmap, ContentResolver resolver, Context context)
            throws IOException {
        if (Build.VERSION.SDK_INT >= 29) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
            values.put(MediaStore.MediaColumns.MIME_TYPE, format.getMimeType());
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            Uri inserted = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (inserted == null) {
                throw new IOException("cannot insert " + name);
            }
            writeBitmap(bitmap, resolver.openOutputStream(inserted));
            return inserted;
        }
        if (!StorageDirs.pictures.exists() && !StorageDirs.pictures.mkdirs()) {
            throw new IOException("no picture folder");
        }
        File file = new File(StorageDirs.pictures, name);
        writeBitmap(bitmap, new FileOutputStream(file));
        return Uri.fromFile(file);
    }

    /** Writes the bitmap over the picture at this Uri in the current format. */
    public static void overwriteFile(Uri target, Bitmap bitmap, Context context) throws IOException {
        writeBitmap(bitmap, context.getContentResolver().openOutputStream(target, "wt"));
    }

    /** Writes the bitmap into the cache under the given name and hands back its Uri from the app's
     * file provider (for sharing), or null if it failed. */
    public static Uri saveBitmap(Bitmap bitmap, Context context, String name) {
        File file = new File(context.getCacheDir(), name + Format.PNG.getExtension());
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    /** Drops the picture at this Uri. */
    public static void releaseUri(Uri target, ContentResolver resolver) {
        if ("file".equals(target.getScheme())) {
            new File(String.valueOf(target.getPath())).delete();
        } else {
            resolver.delete(target, null, null);
        }
    }

    private static void writeBitmap(Bitmap bitmap, OutputStream out) throws IOException {
        if (out == null) {
            throw new IOException("no output");
        }
        try {
            if (!bitmap.compress(compressFormat, INSTANCE.quality, out)) {
                throw new IOException("cannot compress");
            }
        } finally {
            out.close();
        }
    }

    /** Opens the image scaled down to fit the screen. */
    public static LoadResult openPreferred(ContentResolver resolver, Uri source, Context context)
            throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = resolver.openInputStream(source)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        DisplayMetrics metrics = context == null ? null : context.getResources().getDisplayMetrics();
        int sample = 1;
        if (metrics != null) {
            while (bounds.outWidth / (sample * 2) >= metrics.widthPixels
                    || bounds.outHeight / (sample * 2) >= metrics.heightPixels) {
                sample *= 2;
            }
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        options.inMutable = true;
        try (InputStream in = resolver.openInputStream(source)) {
            return new LoadResult(BitmapFactory.decodeStream(in, null, options), sample > 1);
        }
    }

    /** Opens the image at its own size. */
    public static LoadResult openDefault(ContentResolver resolver, Uri source, Context context)
            throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;
        try (InputStream in = resolver.openInputStream(source)) {
            return new LoadResult(BitmapFactory.decodeStream(in, null, options), false);
        }
    }
}
