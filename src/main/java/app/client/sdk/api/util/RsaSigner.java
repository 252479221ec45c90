/*
 * Creates and checks digital signatures over text or bytes. The text methods validate their
 * inputs, encode the text with the given charset, Base64-decode the key and signature through
 * Base64Codec, and delegate to the byte methods. signText then Base64-encodes the signature it
 * gets back. Public keys are read as X.509 and private keys as PKCS#8 through the key algorithm
 * named by keyAlgorithm, and signing or verifying uses signatureAlgorithm. Missing arguments and
 * checked crypto failures become unchecked exceptions.
 */
package app.client.sdk.api.util;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import framework.core.app.impl.StringDecoder;

public class RsaSigner {
    /**
     * Both algorithm names are decoded once at class load and shared by every sign and verify
     * call; the key algorithm and the signature algorithm must agree for the keys to be usable.
     */
    public static final String keyAlgorithm = StringDecoder.decode("");
    public static final String signatureAlgorithm = StringDecoder.decode("");

    static {
        StringDecoder.decode("");
    }

    public static boolean verifyText(String text, Charset charset, String publicKeyText, String signatureText) {
        // A null or empty text, key or signature is rejected with IllegalArgumentException before
        // any decoding; invalid Base64 also fails with IllegalArgumentException from Guava.
        if(text == null || "".equalsIgnoreCase(text)) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        if(charset == null) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        if(publicKeyText == null || "".equalsIgnoreCase(publicKeyText)) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        if(signatureText == null || "".equalsIgnoreCase(signatureText)) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        return verifyBytes(text.getBytes(charset), Base64Codec.decode(publicKeyText), Base64Codec.decode(signatureText));
    }

    public static boolean verifyBytes(byte[] bytes, byte[] publicKeyBytes, byte[] signature) {
        if(bytes == null) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        if(publicKeyBytes == null) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        if(signature == null) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        try {
            // Each call builds a fresh KeyFactory and Signature, so no engine state is shared
            // between calls or threads.
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicKeyBytes);
            KeyFactory factory = KeyFactory.getInstance(keyAlgorithm);
            PublicKey pubKey = factory.generatePublic(keySpec);
            Signature verify = Signature.getInstance(signatureAlgorithm);
            verify.initVerify(pubKey);
            verify.update(bytes);
            // A signature that does not match returns false rather than throwing.
            return verify.verify(signature);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalArgumentException(e);
        } catch (InvalidKeyException e) {
            throw new IllegalArgumentException(e);
        } catch (InvalidKeySpecException e) {
            throw new IllegalArgumentException(e);
        } catch (SignatureException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String signText(String text, Charset charset, String privateKeyText) {
        if(text == null || "".equalsIgnoreCase(text)) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        if(charset == null) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        if(privateKeyText == null || "".equalsIgnoreCase(privateKeyText)) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        // The raw signature bytes are returned as Base64 text, so verifyText can take this output
        // directly, given the same text, charset and matching public key.
        return Base64Codec.encode(signBytes(text.getBytes(charset), Base64Codec.decode(privateKeyText)));
    }

    public static byte[] signBytes(byte[] bytes, byte[] privateKeyBytes) {
        if(bytes == null) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        if(privateKeyBytes == null) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        try {
            // The private key must be PKCS#8-encoded, and failures map to exceptions exactly as in
            // verifyBytes.
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(privateKeyBytes);
            KeyFactory factory = KeyFactory.getInstance(keyAlgorithm);
            PrivateKey priKey = factory.generatePrivate(keySpec);
            Signature sign = Signature.getInstance(signatureAlgorithm);
            sign.initSign(priKey);
            sign.update(bytes);
            return sign.sign();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalArgumentException(e);
        } catch (InvalidKeyException e) {
            throw new IllegalArgumentException(e);
        } catch (InvalidKeySpecException e) {
            throw new IllegalArgumentException(e);
        } catch (SignatureException e) {
            throw new IllegalStateException(e);
        }
    }
}
