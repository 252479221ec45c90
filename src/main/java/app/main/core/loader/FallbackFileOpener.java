package app.main.core.loader;

import android.content.ContentResolver;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Opens a file that is not a readable drawing as a plain image.
 */
public final class FallbackFileOpener {

    private FallbackFileOpener() {
    }

    public static LoadResult openFile(ContentResolver resolver, Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;
        try (InputStream in = resolver.openInputStream(uri)) {
            return new LoadResult(BitmapFactory.decodeStream(in, null, options), false);
        }
    }
}
