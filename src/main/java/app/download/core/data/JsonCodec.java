package app.download.core.data;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.nio.charset.StandardCharsets;

/** What the downloads engine keeps of earlier downloads. */
public class JsonCodec {
    public static final Records records = new Records();

    public static class Records {

        /** Whether the file of an earlier download is still stored. */
        public boolean hasEntry(String mimeType, String storedUri) {
            return !TextUtils.isEmpty(storedUri) && new File(Uri.parse(storedUri).getPath()).exists();
        }

        /** The url kept under an encoded key. */
        public String decodeKey(String encodedKey) {
            try {
                return new String(Base64.decode(encodedKey, Base64.URL_SAFE | Base64.NO_WRAP), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
    }
}
