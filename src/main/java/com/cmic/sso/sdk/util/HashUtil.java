/*
 * Produces uppercase hexadecimal digests. hashString encodes text with a decoded charset name and
 * passes the bytes to digestHex, which runs a MessageDigest chosen by a decoded algorithm name and
 * formats the result with toHex. Each step returns null rather than throwing on null input or
 * failure.
 */
package com.cmic.sso.sdk.util;

import android.text.TextUtils;

import java.security.MessageDigest;

import framework.core.app.impl.StringDecoder;

public class HashUtil
{
    /**
     * 用来将字节转换成 16 进制表示的字符
     */
    public static final char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * Null or empty text yields null, not the digest of zero bytes.
     */
    public static String hashString(String plain)
    {
        if (TextUtils.isEmpty(plain))
        {
            return null;
        }

        byte[] bytes;
        try
        {
            bytes = plain.getBytes(StringDecoder.decode(""));
        } catch (Exception e)
        {
            return null;
        }

        return digestHex(bytes);
    }

    /**
     * Two characters per byte: for (byte) 0xAF the high nibble is 10 and the low one is 15, giving
     * "AF". An empty array gives "".
     */
    public static String toHex(byte[] bytes)
    {
        if (bytes == null)
        {
            return null;
        }

        char[] chars = new char[bytes.length * 2];
        int k = 0;

        for (int i = 0; i < bytes.length; ++i)
        {
            byte b = bytes[i];
            // The sign-extended int is shifted and masked with 15, so negative bytes still pick an
            // index from 0 to 15.
            chars[k++] = hexDigits[b >>> 4 & 15];
            chars[k++] = hexDigits[b & 15];
        }

        return new String(chars);
    }

    /**
     * Returns null for null input or when the algorithm cannot be obtained.
     */
    public static String digestHex(byte[] binaryData)
    {
        if (binaryData == null)
        {
            return null;
        }

        MessageDigest digest;
        try
        {
            digest = MessageDigest.getInstance(StringDecoder.decode(""));
            digest.reset();
            digest.update(binaryData);
        } catch (Exception e)
        {
            return null;
        }

        return toHex(digest.digest());
    }
}
