/*
 * Does RSA with PKCS#1 v1.5 padding using a Base64, X.509-encoded public key. Encrypt returns
 * Base64 without line breaks, decrypt returns UTF-8 text, and either one returns null on any
 * failure.
 */
package sdk.account.main.core.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/** RSA with the session's Base64 public key; null when the key or the text does not fit. */
public final class RsaCipher {

    private RsaCipher() {
    }

    /**
     * The key must be Base64 of an X.509 SubjectPublicKeyInfo. Anything else throws here and
     * becomes null in the callers.
     */
    private static PublicKey key(String base64Key) throws Exception {
        byte[] encoded = Base64.decode(base64Key, Base64.DEFAULT);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
    }

    public static String rsaEncrypt(String text, String base64Key) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key(base64Key));
            // PKCS#1 padding limits the input to the key size minus 11 bytes. With a 2048-bit key
            // that is 245 UTF-8 bytes, and longer text makes this return null.
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            // Bad Base64, a bad key, null text or oversized input all end here as null.
            return null;
        }
    }

    public static String rsaDecrypt(String base64Text, String base64Key) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            // With a public key, decryption can only recover data produced with the matching
            // private key.
            cipher.init(Cipher.DECRYPT_MODE, key(base64Key));
            return new String(cipher.doFinal(Base64.decode(base64Text, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
