/*
 * Converts between bytes and a Base64-style text form. encodeBase64 packs each three input bytes
 * into four characters from the alphabet table, puts a space after every fifteen groups, and adds
 * a decoded suffix when one or two bytes are left over. decodeBase64 collects the output of
 * decodeToStream, which skips whitespace, maps each character through decodeChar and stops at the
 * first padding character. Because the decoder skips whitespace, it can read the encoder's spaced
 * output.
 */
package com.cmic.sso.sdk.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import framework.core.app.impl.StringDecoder;

public class Base64Util
{
    /**
     * Index table for the encoder: each 6-bit value from 0 to 63 picks one character.
     */
    public static final char[] alphabet = StringDecoder.decode("").toCharArray();

    /**
     * Inverse map used by the decoder: 'A'-'Z' give 0-25, 'a'-'z' give 26-51, digits give 52-61,
     * '+' gives 62, '/' gives 63, and '=' gives 0 so padding adds no bits. For example, 'c' gives
     * 2 + 26 = 28. Any other character throws a RuntimeException that names it.
     */
    public static int decodeChar(char chr)
    {
        if (chr >= 'A' && chr <= 'Z')
        {
            return chr - 'A';
        }
        if (chr >= 'a' && chr <= 'z')
        {
            return chr - 'a' + 26;
        }
        if (chr >= '0' && chr <= '9')
        {
            return chr - '0' + 52;
        }

        switch (chr)
        {
            case '+':
                return 62;
            case '/':
                return 63;
            case '=':
                return 0;
            default:
                throw new RuntimeException(StringDecoder.decode("") + chr);
        }
    }

    public static String encodeBase64(byte[] raw)
    {
        int rawLen = raw.length;
        // The initial capacity is only a sizing hint; the buffer grows as needed.
        StringBuffer buffer = new StringBuffer((rawLen * 3) / 2);
        // Last index at which a full three-byte group still starts; with 4 bytes, end is 1, so one
        // group runs and one byte is left for the tail.
        int end = rawLen - 3;

        int i = 0;
        int outIdx = 0;
        while (i <= end)
        {
            // Big-endian 24-bit value of three bytes; & 0xff stops negative bytes from
            // sign-extending. For bytes 0x4D 0x61 0x6E, cache is 0x4D616E and the four 6-bit
            // indices below are 19, 22, 5 and 46.
            int cache = (raw[i++] & 0xff) << 16 | (raw[i++] & 0xff) << 8 | (raw[i++] & 0xff);
            buffer.append(alphabet[(cache >> 18) & 0x3f]);
            buffer.append(alphabet[(cache >> 12) & 0x3f]);
            buffer.append(alphabet[(cache >> 6) & 0x3f]);
            buffer.append(alphabet[cache & 0x3f]);
            // a space after every 15 groups
            if (outIdx++ >= 14)
            {
                // outIdx counts groups since the last space; the test is true on the 15th group,
                // so every 60 characters are followed by one space and the count restarts.
                outIdx = 0;
                buffer.append(" ");
            }
        }

        // One leftover byte: its 8 bits give two characters, and the decoded suffix closes the
        // group.
        if (i == rawLen - 1)
        {
            int cache = (raw[i++] & 0xff) << 16;
            buffer.append(alphabet[(cache >> 18) & 0x3f]);
            buffer.append(alphabet[(cache >> 12) & 0x3f]);
            buffer.append(StringDecoder.decode(""));
        } else if (i == rawLen - 2)
        {
            // Two leftover bytes: their 16 bits give three characters, followed by the decoded
            // suffix.
            int cache = (raw[i++] & 0xff) << 16 | (raw[i++] & 0xff) << 8;
            buffer.append(alphabet[(cache >> 18) & 0x3f]);
            buffer.append(alphabet[(cache >> 12) & 0x3f]);
            buffer.append(alphabet[(cache >> 6) & 0x3f]);
            buffer.append(StringDecoder.decode(""));
        }
        return buffer.toString();
    }

    /**
     * Writes the decoded bytes to os, three per four-character group; an IOException from os
     * passes to the caller.
     */
    public static void decodeToStream(String encoded, OutputStream os) throws IOException
    {
        int i = 0;
        int len = encoded.length();

        while (true)
        {
            // Characters at or below ' ' (space, tab, newlines, control characters) are skipped
            // before each group, which is how the spaces inserted by encodeBase64 are passed over.
            while (i < len && encoded.charAt(i) <= ' ')
            {
                i++;
            }

            if (i == len)
            {
                break;
            }

            // Four 6-bit values form one 24-bit value; for "TWE=" it is 19<<18 + 22<<12 + 4<<6 + 0
            // = 0x4D6100, giving bytes 0x4D and 0x61 before the '=' in the fourth place ends
            // decoding.
            int tri = (decodeChar(encoded.charAt(i)) << 18) + (decodeChar(encoded.charAt(i + 1)) << 12) + (decodeChar(encoded.charAt(i + 2)) << 6) + decodeChar(encoded.charAt(i + 3));

            os.write((tri >> 16) & 255);
            // An '=' in the third place means the group carried one byte; decoding stops entirely,
            // so any text after padding is ignored.
            if (encoded.charAt(i + 2) == '=')
            {
                break;
            }
            os.write((tri >> 8) & 255);
            if (encoded.charAt(i + 3) == '=')
            {
                break;
            }
            os.write(tri & 255);

            i += 4;
        }
    }

    /**
     * Collects decodeToStream's output in memory; an IOException becomes a RuntimeException with
     * no message, while decodeChar's exception for a bad character passes through unchanged.
     */
    public static byte[] decodeBase64(String encoded)
    {
        ByteArrayOutputStream dos = new ByteArrayOutputStream();
        try
        {
            decodeToStream(encoded, dos);
        } catch (IOException e)
        {
            throw new RuntimeException();
        }
        byte[] decoded = dos.toByteArray();
        try
        {
            // A failure to close is only printed to System.err; the bytes already copied are still
            // returned.
            dos.close();
        } catch (IOException e)
        {
            System.err.println(StringDecoder.decode("") + e.toString());
        }
        return decoded;
    }
}
