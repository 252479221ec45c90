/*
 * Keeps a 16-byte symmetric key on the device in wrapped form. ensureKeyPair creates an asymmetric
 * key pair in a key store on first need. getOrCreateSecretKey either generates a random key,
 * encrypts it with the pair's public key and saves the Base64 result through PrefsHelper, or reads
 * that saved value back and decrypts it with the private key. encryptWithStoredKey and
 * decryptWithStoredKey feed the resulting key bytes to CryptoUtil. The existing key is reused only
 * when both the saved preference value and the key-store entry are present.
 */
package com.cmic.sso.sdk.util;

import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.util.Base64;

import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.util.Calendar;

import javax.crypto.Cipher;
import javax.security.auth.x500.X500Principal;

import framework.core.app.impl.StringDecoder;

public class KeyStoreUtil
{

    /**
     * Saves the wrapped key under a decoded preference name, replacing any earlier value.
     */
    public static void storeKey(String encryptedKey)
    {
        PrefsHelper.putString(StringDecoder.decode(""), encryptedKey);
    }

    /**
     * Returns "" when nothing has been saved, which getOrCreateSecretKey treats as having no key.
     */
    public static String loadStoredKey()
    {
        String encryptedKey = PrefsHelper.getString(StringDecoder.decode(""), "");
        return encryptedKey;
    }

    /**
     * Synchronized on the class, so only one thread at a time runs the check and generation.
     * Returns true at once when the key store already holds a certificate under the decoded alias;
     * otherwise it generates a pair and returns whether that worked. Failures are only logged
     * through DebugLog, which stays silent unless debug is on.
     */
    public static synchronized boolean ensureKeyPair(Context context)
    {
        KeyStore keyStore;
        try
        {
            keyStore = KeyStore.getInstance(StringDecoder.decode(""));
            // load(null) must run before any lookup; a key store that cannot be opened makes the
            // method return false.
            keyStore.load(null);

            Certificate cert = keyStore.getCertificate(StringDecoder.decode(""));
            if (cert != null)
            {
                return true;
            }
        } catch (Exception e)
        {
            DebugLog.logError(StringDecoder.decode(""), e.getMessage());
            return false;
        }

        // API 23 and later use KeyGenParameterSpec with encrypt and decrypt purposes plus the
        // decoded digests and padding; the generated pair is not kept here and is later read back
        // from the key store.
        if (Build.VERSION.SDK_INT >= 23)
        {
            try
            {
                KeyPairGenerator spec = KeyPairGenerator.getInstance(StringDecoder.decode(""), StringDecoder.decode(""));
                String keystore_alias = StringDecoder.decode("");
                spec.initialize(new KeyGenParameterSpec.Builder(keystore_alias, KeyProperties.PURPOSE_DECRYPT | KeyProperties.PURPOSE_ENCRYPT).setDigests(StringDecoder.decode(""), StringDecoder.decode("")).setEncryptionPaddings(StringDecoder.decode("")).build());
                // Blocks the calling thread for one second before generating, while still holding
                // the class lock.
                Thread.sleep(1000);
                spec.generateKeyPair();
            } catch (Exception e)
            {
                DebugLog.logError(StringDecoder.decode(""), e.getMessage());
                return false;
            }
        }
        else
        {
            // The older API needs a certificate validity range; here it runs from now for 30
            // years, with serial number 10.
            Calendar start = Calendar.getInstance();
            Calendar end = Calendar.getInstance();
            end.add(Calendar.YEAR, 30);

            try
            {
                // Below API 18 no pair is generated, so the method returns false and no key can be
                // stored.
                if (Build.VERSION.SDK_INT >= 18)
                {
                    KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context)
                            .setAlias(StringDecoder.decode(""))
                            .setSubject(new X500Principal(StringDecoder.decode("")))
                            .setSerialNumber(BigInteger.TEN)
                            .setStartDate(start.getTime()).setEndDate(end.getTime())
                            .build();

                    KeyPairGenerator kpGenerator = KeyPairGenerator.getInstance(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""));
                    kpGenerator.initialize(spec);
                    Thread.sleep(1000);
                    kpGenerator.generateKeyPair();
                } else
                {
                    return false;
                }
            } catch (Exception e)
            {
                DebugLog.logError(StringDecoder.decode(""), e.getMessage());
                return false;
            }
        }

        return true;
    }

    /**
     * The first use creates the key; returns null when no key is available or encryption fails.
     */
    public static String encryptWithStoredKey(Context context, String plaintext)
    {
        byte[] keyBytes = getOrCreateSecretKey(context);
        if (keyBytes == null)
        {
            return null;
        }

        String encrypted = CryptoUtil.encryptWithKeyBytes(keyBytes, plaintext);
        return encrypted;
    }

    /**
     * Empty input returns null before the key store is touched, so no key is created for it.
     */
    public static String decryptWithStoredKey(Context context, String encryptedPlaintext)
    {
        if (TextUtils.isEmpty(encryptedPlaintext))
        {
            return null;
        }

        byte[] keyBytes = getOrCreateSecretKey(context);
        if (keyBytes == null)
        {
            return null;
        }

        String decrypted = CryptoUtil.decryptWithKeyBytes(keyBytes, encryptedPlaintext);
        return decrypted;
    }

    /**
     * Fills 16 bytes from SecureRandom.
     */
    public static byte[] generateRandomKey()
    {
        final byte[] key = new byte[16]; // 128-bit key
        SecureRandom random = new SecureRandom();
        random.nextBytes(key);
        return key;
    }

    /**
     * Returns the raw symmetric key, or null on any failure.
     */
    public static byte[] getOrCreateSecretKey(Context context)
    {
        try
        {
            KeyStore keyStore = KeyStore.getInstance(StringDecoder.decode(""));
            keyStore.load(null);

            byte[] key = null;
            String encryptedKey = loadStoredKey();
            // A new key is made when the saved value is missing or the key store has no key under
            // the decoded alias; replacing the saved value means data encrypted under the previous
            // key can no longer be decrypted.
            if (TextUtils.isEmpty(encryptedKey) || keyStore.getKey(StringDecoder.decode(""), null) == null)
            {
                if (!ensureKeyPair(context))
                {
                    return null;
                }

                key = generateRandomKey();

                // If no certificate is found here, the call throws and the catch below returns
                // null.
                PublicKey publicKey = keyStore.getCertificate(StringDecoder.decode("")).getPublicKey();
                Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
                cipher.init(Cipher.ENCRYPT_MODE, publicKey);
                byte[] encrypted = cipher.doFinal(key);

                // The wrapped key uses Android's Base64 rather than Base64Util; the else branch
                // decodes it the same way.
                String encryptedBase64 = Base64.encodeToString(encrypted, Base64.DEFAULT);
                storeKey(encryptedBase64);
            } else
            {
                // Reads the saved value again; an empty result returns null.
                encryptedKey = loadStoredKey();
                if (TextUtils.isEmpty(encryptedKey))
                {
                    return null;
                }

                byte[] encrypted = Base64.decode(encryptedKey, Base64.DEFAULT);
                // The cast expects a private key; any other entry type throws into the catch,
                // which returns null.
                PrivateKey privateKey = (PrivateKey) keyStore.getKey(StringDecoder.decode(""), null);
                if (privateKey == null)
                {
                    return null;
                }

                Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
                cipher.init(Cipher.DECRYPT_MODE, privateKey);
                // Unwraps the saved bytes with the private key; the result is returned as the
                // symmetric key.
                byte[] decryptedKeyBytes = cipher.doFinal(encrypted);
                key = decryptedKeyBytes;
            }

            return key;
        } catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }
}
