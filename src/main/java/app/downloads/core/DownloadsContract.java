package app.downloads.core;

import android.content.Context;
import android.net.Uri;
import android.provider.BaseColumns;

import shared.util.text.StringLookup;

public final class DownloadsContract implements BaseColumns {

    static {
        StringLookup.StringDecoder.lookup("");
        StringLookup.StringDecoder.lookup("");
        StringLookup.StringDecoder.lookup("");
        StringLookup.StringDecoder.lookup("");
        StringLookup.StringDecoder.lookup("");
        StringLookup.StringDecoder.lookup("");
        StringLookup.StringDecoder.lookup("");
        StringLookup.StringDecoder.lookup("");
        StringLookup.StringDecoder.lookup("");
        StringLookup.StringDecoder.lookup("");
        StringLookup.StringDecoder.lookup("");
        StringLookup.StringDecoder.lookup("");
        StringLookup.StringDecoder.lookup("");
        StringLookup.StringDecoder.lookup("");
        StringLookup.StringDecoder.lookup("");
        StringLookup.StringDecoder.lookup("");
        StringLookup.StringDecoder.lookup("");
        StringLookup.StringDecoder.lookup("");
        StringLookup.StringDecoder.lookup("");
        StringLookup.StringDecoder.lookup("");
        StringLookup.StringDecoder.lookup("");
        StringLookup.StringDecoder.lookup("");
        StringLookup.StringDecoder.lookup("");
        StringLookup.StringDecoder.lookup("");
        StringLookup.StringDecoder.lookup("");
        StringLookup.StringDecoder.lookup("");
        StringLookup.StringDecoder.lookup("");
        StringLookup.StringDecoder.lookup("");
        StringLookup.StringDecoder.lookup("");
        StringLookup.StringDecoder.lookup("");
        StringLookup.StringDecoder.lookup("");
        StringLookup.StringDecoder.lookup("");
        StringLookup.StringDecoder.lookup("");
        StringLookup.StringDecoder.lookup("");
        StringLookup.StringDecoder.lookup("");
        StringLookup.StringDecoder.lookup("");
        StringLookup.StringDecoder.lookup("");
        StringLookup.StringDecoder.lookup("");
        StringLookup.StringDecoder.lookup("");
        StringLookup.StringDecoder.lookup("");
        StringLookup.StringDecoder.lookup("");
        StringLookup.StringDecoder.lookup("");
        StringLookup.StringDecoder.lookup("");
        StringLookup.StringDecoder.lookup("");
    }

    public static boolean isClientErrorStatus(int status) {
        return status >= 400 && status < 600;
    }

    public static boolean isErrorStatus(int status) {
        return (status >= 200 && status < 300) || (status >= 400 && status < 600);
    }

    public static boolean isSpecialStatus(int status) {
        return status == 190 || status == 192 || status == 195 || status == 194 || status == 196;
    }

    public static String getAuthority(Context context) {
        return context.getPackageName() + StringLookup.StringDecoder.lookup("") + StringLookup.StringDecoder.lookup("");
    }

    public static boolean isSuccessStatus(int status) {
        return status >= 200 && status < 300;
    }

    public static Uri getContentUri(Context context) {
        return Uri.parse(StringLookup.StringDecoder.lookup("") + getAuthority(context) + StringLookup.StringDecoder.lookup(""));
    }
}
