/*
 * Holds download status checks and builds the provider authority and content URI from the app's
 * package name. The status helpers test plain ranges: success is 200–299, client error 400–499 and
 * any error 400–599. So 404 passes both error checks, while 503 passes only isErrorStatus.
 * Implementing BaseColumns brings in its _ID and _COUNT column names.
 */
package app.downloads.core;

import android.content.Context;
import android.net.Uri;
import android.provider.BaseColumns;

import framework.core.app.impl.StringDecoder;

public final class DownloadsContract implements BaseColumns {

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    public static boolean isClientErrorStatus(int status) {
        return status >= 400 && status < 500;
    }

    public static boolean isErrorStatus(int status) {
        return status >= 400 && status < 600;
    }

    /**
     * Exactly five codes count as special (190, 192, 194, 195 and 196), so codes in between such
     * as 191 or 193 do not.
     */
    public static boolean isSpecialStatus(int status) {
        return status == 190 || status == 192 || status == 195 || status == 194 || status == 196;
    }

    public static String getAuthority(Context context) {
        // The package name is followed by two fixed parts, so each app package gets its own
        // authority.
        return context.getPackageName() + StringDecoder.decode("") + StringDecoder.decode("");
    }

    public static boolean isSuccessStatus(int status) {
        return status >= 200 && status < 300;
    }

    public static Uri getContentUri(Context context) {
        // A fixed prefix, the authority and a fixed suffix are joined and parsed on every call.
        return Uri.parse(StringDecoder.decode("") + getAuthority(context) + StringDecoder.decode(""));
    }
}
