/*
 * Provides the shared base for media loaders: it keeps a context and a scan configuration and
 * turns that configuration into pieces of a content query. The static block fills the query
 * constants once, before any instance exists, so subclasses can use CONTENT_URI and the two
 * projections directly. buildSelection turns the configured MIME types into a selection string,
 * and formatSizeRange and formatTimeRange format the configured bounds, where zero means no upper
 * limit. Subclasses supply loading of the summary, of the item list and of paged items.
 */
package media.picker.library.core.loader;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import media.picker.library.core.config.MediaType;
import media.picker.library.core.config.MediaTypeChecks;
import media.picker.library.core.config.ScanConfig;
import media.picker.library.core.model.ScanItem;
import media.picker.library.core.model.ScanSummary;
import media.picker.library.core.callback.LoadCallback;
import media.picker.library.core.callback.ResultCallback;
import media.picker.library.core.callback.SummaryCallback;

import framework.core.app.impl.StringDecoder;

public abstract class MediaLoader {

    public static final String SELECTION_SUFFIX;
    public static final String TAG;
    public static final Uri CONTENT_URI;
    /**
     * Column list with twelve entries, one fewer than PROJECTION_MEDIA.
     */
    public static final String[] PROJECTION_FILES;
    public static final String[] PROJECTION_MEDIA;

    static {
        StringDecoder.decode("");
        SELECTION_SUFFIX = StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        // Always the simple name of this base class, even when logging happens from a subclass,
        // because the class literal is fixed.
        TAG = MediaLoader.class.getSimpleName();
        // MediaStore.Files.getContentUri takes a volume name, so this is the files table of the
        // volume named by the decoded string.
        CONTENT_URI = MediaStore.Files.getContentUri(StringDecoder.decode(""));
        PROJECTION_FILES = new String[]{
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
        };
        PROJECTION_MEDIA = new String[]{
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
        };
    }

    public final Context context;
    /**
     * The helper methods below read this through getConfig on every call instead of caching its
     * fields.
     */
    public final ScanConfig config;

    public MediaLoader(Context context, ScanConfig config) {
        this.context = context;
        this.config = config;
    }

    public Context getContext() {
        return context;
    }

    public ScanConfig getConfig() {
        return config;
    }

    public abstract void loadSummary(SummaryCallback<ScanSummary> callback);

    public abstract void loadItems(LoadCallback<ScanSummary> callback);

    /**
     * Builds the selection by appending one clause per kept MIME type, then a fixed suffix in some
     * cases; an empty list with no suffix gives an empty string.
     */
    public String buildSelection() {
        List<String> mimeTypes = getConfig().mimeTypes;
        // The list must be non-null, since the HashSet constructor throws on null; duplicates
        // collapse here, and because HashSet order is unspecified, clause order can differ between
        // runs.
        HashSet<String> newMimeTypes = new HashSet<>(mimeTypes);

        StringBuilder builder = new StringBuilder();
        int loop = -1;
        for (String item : newMimeTypes) {
            if (TextUtils.isEmpty(item)) continue;
            // Entries with either of two prefixes are dropped for a video scan; the two branches
            // below do the same for image and audio scans with their own prefixes.
            if (getConfig().mediaType == MediaType.video() &&
                    (item.startsWith(StringDecoder.decode("")) || item.startsWith(StringDecoder.decode("")))) {
                continue;
            } else if (getConfig().mediaType == MediaType.image() &&
                    (item.startsWith(StringDecoder.decode("")) || item.startsWith(StringDecoder.decode("")))) {
                continue;
            } else if (getConfig().mediaType == MediaType.audio() &&
                    (item.startsWith(StringDecoder.decode("")) || item.startsWith(StringDecoder.decode("")))) {
                continue;
            }
            // loop starts at -1, so only the first kept entry gets the first string and every
            // later entry gets the second.
            builder.append(StringDecoder.decode(++loop == 0 ? "" : ""));
            builder.append(StringDecoder.decode(""));
            builder.append(StringDecoder.decode(""));
            builder.append(item);
            builder.append(StringDecoder.decode(""));
        }
        // The suffix is added only when all three hold: the scan is not for video, hidden items
        // are excluded, and the no-media name is not among the requested types.
        if (getConfig().mediaType != MediaType.video() &&
                !getConfig().includeHidden &&
                !newMimeTypes.contains(MediaTypeChecks.getNoMediaName())) {
            builder.append(SELECTION_SUFFIX);
        }
        return builder.toString();
    }

    public String formatSizeRange() {
        // A maxSize of zero means no upper limit; negative minimums are raised to zero, so minSize
        // -5 and maxSize 0 format as 0 and 9223372036854775807.
        long maxSize = getConfig().maxSize == 0 ? Long.MAX_VALUE : getConfig().maxSize;
        // The fixed locale keeps the formatted numbers the same whatever the device locale is.
        return String.format(Locale.CHINA, StringDecoder.decode(""),
                Math.max(0L, getConfig().minSize), StringDecoder.decode(""), maxSize);
    }

    public String formatTimeRange() {
        // Same rule as for size: maxTime 0 becomes Long.MAX_VALUE and a negative minTime becomes
        // 0.
        long maxTime = getConfig().maxTime == 0L ? Long.MAX_VALUE : getConfig().maxTime;
        return String.format(Locale.CHINA, StringDecoder.decode(""),
                Math.max(0L, getConfig().minTime), StringDecoder.decode(""), maxTime);
    }

    /**
     * Subclasses return the items of one parent, in the order given by asc, for the requested
     * page.
     */
    public abstract void queryItems(final long parentId, final int asc, final int page, ResultCallback<ScanItem> callback);
}
