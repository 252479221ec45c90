/*
 * Hashes a byte array or a file's content with a named MessageDigest algorithm. Any failure comes
 * back as null, including an unknown algorithm name or a file that cannot be opened, so callers
 * must check for it.
 */
package sdk.core.main.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * Digests; null when the algorithm is unavailable or reading fails.
 */
public class DigestUtils {

    public static byte[] digestBytes(String algorithm, byte[] data) {
        try {
            return MessageDigest.getInstance(algorithm).digest(data);
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] digestFile(String algorithm, File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            // The file is read in 8 KB chunks and never held whole in memory; only the bytes each
            // read returned feed the digest.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            return digest.digest();
        } catch (Exception e) {
            return null;
        }
    }
}
