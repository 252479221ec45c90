package sdk.core.main.util;

/**
 * Texts used to install a package: the file address prefix and the package MIME type.
 */
public class EncodedStrings {

    public static String primaryString() {
        return "file://";
    }

    public static String secondaryString() {
        return "application/vnd.android.package-archive";
    }
}
