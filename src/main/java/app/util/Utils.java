/*
 * Static helpers: the connected network's type name, free bytes under the app's files directory,
 * and SHA-1 hex digests of package signatures or of a file's content. toSignatureList yields the
 * byte arrays that sha1Hex hashes, both hash methods end in hex, and computeFileHash closes its
 * stream through closeQuietly.
 */
package app.util;

import android.app.Application;
import android.content.Context;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public final class Utils {

    /** The type name of the active network, or "none". */
    public static String getNetworkType() {
        try {
            // The Application comes from ActivityThread.currentApplication by reflection, so no
            // Context is needed; any throw on the way yields "none".
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            return info != null && info.isConnected() ? info.getTypeName() : "none";
        } catch (Throwable e) {
            return "none";
        }
    }

    public static long getFreeSpace(Context context) {
        return context.getFilesDir().getFreeSpace();
    }

    public static List<byte[]> toSignatureList(Signature[] signatures) {
        List<byte[]> list = new ArrayList<>();
        if (signatures != null) {
            for (Signature signature : signatures) {
                list.add(signature.toByteArray());
            }
        }
        return list;
    }

    public static String sha1Hex(List<byte[]> data) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-1");
        // One digest runs over all parts in list order, so the result is the hash of their
        // concatenation and reordering the list changes it.
        for (byte[] part : data) {
            digest.update(part);
        }
        return hex(digest.digest());
    }

    public static String computeFileHash(File file) {
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            return hex(digest.digest());
        } catch (Exception e) {
            // A missing file or a read error gives null, not a hash.
            return null;
        } finally {
            // in is still null if opening the file failed; closeQuietly skips it.
            closeQuietly(in);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Negative bytes print as unsigned: 10 gives "0a" and -1 gives "ff", so SHA-1's 20
            // bytes become 40 characters.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
