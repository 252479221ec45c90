/*
 * Saves a bitmap as a PNG through the MediaStore and returns the new item's content URI as a
 * string. saveBitmap builds a ContentValues row, inserts it, streams the compressed bitmap into
 * the returned URI and, on API 29 and later, updates one value afterwards.
 */
package app.client.core.main.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import shared.app.info.AppInfo;

import framework.core.app.impl.StringDecoder;

public final class MediaSaver
{
    public static final MediaSaver INSTANCE = new MediaSaver();

    public final String saveBitmap(Context context, Bitmap bmp) throws IOException {
        final long currentTime = System.currentTimeMillis();
        final ContentValues values = new ContentValues();
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecoder.decode(""), Locale.US);
        // Formatting with Locale.US keeps the digits independent of the device locale; the time is
        // read again here instead of reusing currentTime.
        final String timestamp = simpleDateFormat.format(Long.valueOf(System.currentTimeMillis()));
        values.put(StringDecoder.decode(""), timestamp);
        values.put(StringDecoder.decode(""), StringDecoder.decode(""));
        // Times are stored in seconds, for example 1700000000123 ms becomes 1700000000.
        values.put(StringDecoder.decode(""), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(currentTime)));
        values.put(StringDecoder.decode(""), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(currentTime)));
        // This test matches the >= 29 test below; the value 1 set here is reset to 0 after the
        // write.
        if (Build.VERSION.SDK_INT > 28) {
            values.put(StringDecoder.decode(""), Environment.DIRECTORY_PICTURES + File.separator + AppInfo.INSTANCE.folderName() + StringDecoder.decode(""));
            values.put(StringDecoder.decode(""), Integer.valueOf(1));
        }
        final ContentResolver resolver = context.getContentResolver();
        final Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        final Uri uri = (Build.VERSION.SDK_INT >= 29) ? MediaStore.Images.Media.getContentUri(StringDecoder.decode("")) : contentUri;
        final Uri imageContentUri = resolver.insert(uri, values);
        // A failed insert leaves nothing to write to, so the method stops with an IOException.
        if (imageContentUri == null) {
            throw new IOException(StringDecoder.decode(""));
        }

        final OutputStream outputStream = resolver.openOutputStream(imageContentUri);
        Throwable exception = null;
        try {
            if (!bmp.compress(Bitmap.CompressFormat.PNG, 100, outputStream)) {
                throw new IOException(StringDecoder.decode(""));
            }
        }
        catch (Throwable e) {
            exception = e;
            throw e;
        }
        finally {
            // Closes the stream whether or not compress failed; an error from closing is added to
            // the first exception instead of replacing it.
            kotlin.io.CloseableKt.closeFinally(outputStream, exception);
        }
        if (Build.VERSION.SDK_INT >= 29) {
            values.clear();
            values.put(StringDecoder.decode(""), Integer.valueOf(0));
            resolver.update(imageContentUri, values, null, null);
        }
        return imageContentUri.toString();
    }
}
