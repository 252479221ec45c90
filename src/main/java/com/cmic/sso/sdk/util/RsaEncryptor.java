/*
 * Encrypts strings with a public key decoded from a built-in Base64 string and returns the
 * ciphertext as Base64. The key is parsed once in the constructor and kept in publicKey, and
 * getInstance creates one shared instance on first use. encrypt returns null both when the key
 * failed to load and when encryption throws, so callers see no exceptions.
 */
package com.cmic.sso.sdk.util;

import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import framework.core.app.impl.StringDecoder;

public class RsaEncryptor {

    public static final String logTag = "";

    public static RsaEncryptor instance;
    public PublicKey publicKey = null;

    /**
     * Load failures are printed and swallowed, leaving publicKey null so that encrypt later logs
     * and returns null.
     */
    public RsaEncryptor() {
        try {
            loadPublicKey();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadPublicKey() throws Exception {
        try {
            String key = StringDecoder.decode("");


            ByteArrayOutputStream keyStream = new ByteArrayOutputStream();
            Base64Util.decodeToStream(key, keyStream);
            byte[] keyBytes = keyStream.toByteArray();
            KeyFactory kf = null;
            // From Android P onward the key factory is requested by algorithm alone; earlier
            // versions also name a provider.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                kf = KeyFactory.getInstance(StringDecoder.decode(""));
            } else {
                kf = KeyFactory.getInstance(StringDecoder.decode(""), StringDecoder.decode(""));
            }

            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
            publicKey = kf.generatePublic(keySpec);
        } catch (IOException e) {
            throw new Exception(StringDecoder.decode(""));
        } catch (NullPointerException e) {
            throw new Exception(StringDecoder.decode(""));
        }
    }

    public static RsaEncryptor getInstance() {
        if (instance == null) {
            instance = new RsaEncryptor();
        }
        return instance;
    }

    public String encrypt(String content) {
        if (publicKey == null) {
            DebugLog.logError(logTag, StringDecoder.decode(""));
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // A null content throws NullPointerException here, which the catch below turns into a
            // null result.
            byte[] encrypted = cipher.doFinal(content.getBytes(StringDecoder.decode("")));
            return Base64Util.encodeBase64(encrypted);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
