/*
 * Gives the MD5 fingerprint of an installed package's first signing certificate as lowercase hex.
 */
package appsdk.common.runtime.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.security.MessageDigest;

public final class SignatureUtils {

    /** The MD5 of the first signature of the package, in hex, or null. */
    public static String getSignatureMd5Of(Context context, String packageName) throws Exception {
        // An uninstalled package makes getPackageInfo throw NameNotFoundException, which
        // propagates to the caller.
        PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        if (info.signatures == null || info.signatures.length == 0) return null;
        byte[] digest = MessageDigest.getInstance("MD5").digest(info.signatures[0].toByteArray());
        StringBuilder sb = new StringBuilder();
        // Two lowercase digits per byte, so the 16-byte MD5 becomes 32 characters.
        for (byte b : digest) sb.append(String.format("%02x", b));
        return sb.toString();
    }
}
