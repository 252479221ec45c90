package app.res;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

/**
 * What the app hands to its share actions.
 */
public final class ActivityResultHandler {

    /** One thing to share: a title, a text, a link, optionally a file and a target app. */
    public static class ShareContent {
        public final Context context;
        /** The MIME type of the share, text when empty. */
        public String name;
        /** The title. */
        public String description;
        /** The text. */
        public String label;
        /** The link. */
        public String summary;
        public Uri uri;
        /** The app to share to; empty lets the user pick one. */
        public String packageName;

        public ShareContent(Context context) {
            this.context = context;
        }

        /** The text and the link, one under the other. */
        public String getText() {
            if (TextUtils.isEmpty(label)) return summary;
            if (TextUtils.isEmpty(summary)) return label;
            return label + "\n" + summary;
        }
    }
}
