/*
 * Symmetric encryption and decryption of strings with a raw key, using Base64Util for the text
 * form of the ciphertext. The four methods differ only in direction and in whether the key arrives
 * as a String or as bytes. Each builds the key spec, transformation and IV the same way, so text
 * produced by an encrypt method decrypts with the matching decrypt method under the same key
 * bytes. Every method catches every exception, prints its stack trace and returns null, so callers
 * must treat null as failure.
 */
package com.cmic.sso.sdk.util;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import framework.core.app.impl.StringDecoder;

public class CryptoUtil
{
    /**
     * Decrypts Base64 data with the key from sKey.getBytes(), which uses the platform default
     * charset, so non-ASCII keys give device-dependent bytes. Null comes back for unreadable
     * Base64, a key of the wrong length, or a failed doFinal.
     */
    public static String decryptWithKey(String sKey, String data)
    {
        try
        {
            // base64 解码
            byte[] bytesOfMessage = Base64Util.decodeBase64(data);

            SecretKeySpec secretKeySpec = new SecretKeySpec(sKey.getBytes(), StringDecoder.decode(""));

            Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
            // The IV has the cipher's block size and holds zero bytes; the encrypt methods build
            // the identical IV, which decryption needs in order to recover the plaintext.
            IvParameterSpec iv = new IvParameterSpec(new byte[cipher.getBlockSize()]);
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, iv);

            byte[] plainTextBytes = cipher.doFinal(bytesOfMessage);
            // Plaintext bytes become a String through a decoded charset name, which must match the
            // one the encrypt methods use.
            return new String(plainTextBytes, StringDecoder.decode(""));
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same as decryptWithKey but takes the key bytes directly, avoiding the default-charset
     * conversion; KeyStoreUtil passes its 16-byte stored key here.
     */
    public static String decryptWithKeyBytes(byte[] sKey, String data)
    {
        try
        {
            byte[] bytesOfMessage = Base64Util.decodeBase64(data);

            SecretKeySpec secretKeySpec = new SecretKeySpec(sKey, StringDecoder.decode(""));

            Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
            IvParameterSpec iv = new IvParameterSpec(new byte[cipher.getBlockSize()]);
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, iv);

            byte[] plainTextBytes = cipher.doFinal(bytesOfMessage);
            return new String(plainTextBytes, StringDecoder.decode(""));
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Encrypts the plaintext bytes and returns them in Base64Util's spaced text form, or null on
     * any exception.
     */
    public static String encryptWithKey(String sKey, String plaintxt)
    {
        try
        {
            SecretKeySpec secretKeySpec = new SecretKeySpec(sKey.getBytes(), StringDecoder.decode(""));
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
            IvParameterSpec iv = new IvParameterSpec(new byte[cipher.getBlockSize()]);
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, iv);

            byte[] byteFina = cipher.doFinal(plaintxt.getBytes(StringDecoder.decode("")));

            // base64 编码
            return Base64Util.encodeBase64(byteFina);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Byte-key variant of encryptWithKey, used by KeyStoreUtil.encryptWithStoredKey.
     */
    public static String encryptWithKeyBytes(byte[] sKey, String plaintxt)
    {
        try
        {
            SecretKeySpec secretKeySpec = new SecretKeySpec(sKey, StringDecoder.decode(""));
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
            IvParameterSpec iv = new IvParameterSpec(new byte[cipher.getBlockSize()]);
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, iv);

            byte[] byteFina = cipher.doFinal(plaintxt.getBytes(StringDecoder.decode("")));

            return Base64Util.encodeBase64(byteFina);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }
}
