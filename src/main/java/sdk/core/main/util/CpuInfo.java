/*
 * Reports the highest CPU clock as a formatted string, computed once and then cached in a static
 * field. getMaxFrequency asks countCpuCores how many per-core files to try, reads each one, and
 * keeps the largest value divided by a million. If no core could be read, it scans another file
 * for a line starting with a prefix, using findIntAfterPrefix and parseIntAt, and divides that
 * number by a thousand. The result is formatted with at most two fraction digits, or is an empty
 * string when no value was found.
 */
package sdk.core.main.util;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.regex.Pattern;

import app.util.Utils;
import framework.core.app.impl.StringDecoder;

public class CpuInfo {
    /**
     * Null until the first call finishes. Afterwards it holds the formatted result, including an
     * empty string, so a failed lookup is never retried. It is a plain static field with no
     * locking.
     */
    public static String cachedMaxFrequency;

    public static String getMaxFrequency() {
        if (cachedMaxFrequency != null) {
            return cachedMaxFrequency;
        }
        // If this is zero the loop is skipped and only the fallback source is tried.
        int coreCount = countCpuCores();
        float maxFrequency = -1;
        for (int i = 0; i < coreCount; i++) {
            // Each core's path is a decoded prefix, the core index, then a decoded suffix.
            String path = StringDecoder.decode("") + String.valueOf(i)
                    + StringDecoder.decode("");
            File privateCpuDir = new File(path);
            if (privateCpuDir.exists()) {
                FileInputStream freq = null;
                try {
                    byte[] buffer = new byte[128];
                    freq = new FileInputStream(privateCpuDir);
                    // Only one read of at most 128 bytes is made, so the value must fit in that
                    // first chunk.
                    freq.read(buffer);
                    int endIndex = 0;
                    // Count the leading digits
                    while (buffer[endIndex] >= '0' && buffer[endIndex] <= '9'
                            && endIndex < buffer.length) {
                        endIndex++;
                    }
                    // For example, bytes "1800000\n" stop at index 7, giving "1800000", which
                    // scales to 1.8. With no leading digits the string is empty, parseFloat
                    // throws, and that core is skipped.
                    String str = new String(buffer, 0, endIndex);
                    Float newFreq = Float.parseFloat(str);
                    float scaledFreq = newFreq / 1000000f;
                    if (scaledFreq > maxFrequency) {
                        maxFrequency = scaledFreq;
                    }
                } catch (Exception e) {
                    // A core whose file fails to open or parse leaves maxFrequency unchanged.
                    continue;
                } finally {
                    Utils.closeQuietly(freq);
                }
            }
        }
        // If no per-core value could be read, fall back to another source
        if (maxFrequency == -1) {
            // This fallback runs only when no per-core value was read.
            FileInputStream is = null;
            try {
                is = new FileInputStream(StringDecoder.decode(""));
                // Here findIntAfterPrefix returns -1 when no line starts with the prefix. That
                // gives -0.001, which is still negative and so also ends as an empty string.
                int freqKHz = findIntAfterPrefix(StringDecoder.decode(""), is);
                maxFrequency = freqKHz / 1000f;
            } catch (Exception ex) {
                maxFrequency = -1;
            } finally {
                Utils.closeQuietly(is);
            }
        }
        // Locale.US fixes the separators, so 1234.567 formats as "1,234.57" whatever the device
        // locale is.
        NumberFormat mNumberFmt = NumberFormat.getNumberInstance(Locale.US);
        mNumberFmt.setMaximumFractionDigits(2);
        cachedMaxFrequency = maxFrequency < 0 ? "" : mNumberFmt.format(maxFrequency);
        return cachedMaxFrequency;
    }

    /**
     * Counts the entries in a decoded directory that the filter accepts. If the directory is
     * missing, listFiles returns null and files.length throws; the catch then falls back to the
     * JVM's processor count.
     */
    public static final int countCpuCores() {
        try {
            File dir = new File(StringDecoder.decode(""));
            // Only count the entries accepted by the filter
            File[] files = dir.listFiles(new CpuDirFilter());
            return files.length;
        } catch (Exception e) {
            return Runtime.getRuntime().availableProcessors();
        }
    }

    public static class CpuDirFilter implements FileFilter {
        @Override
        public boolean accept(File pathname) {
            // Pattern.matches needs the whole name to match, not just a part of it.
            if (Pattern.matches(StringDecoder.decode(""), pathname.getName())) {
                return true;
            }
            return false;
        }
    }

    /**
     * Reads one chunk of up to 1024 bytes and tries the prefix at the start of the buffer and
     * after each newline. On a full match it passes the index of the prefix's last byte to
     * parseIntAt. It returns -1 when no line matches or when read hits end of stream and returns
     * -1.
     */
    public static int findIntAfterPrefix(String prefix, FileInputStream is) throws IOException {
        byte[] buffer = new byte[1024];
        int length = is.read(buffer);
        for (int i = 0; i < length; i++) {
            if (buffer[i] == '\n' || i == 0) {
                // Steps past the newline so the comparison starts at the first byte of the line.
                if (buffer[i] == '\n') i++;
                for (int j = i; j < length; j++) {
                    int textIndex = j - i;
                    //Text doesn't match query at some point.
                    if (buffer[j] != prefix.charAt(textIndex)) {
                        break;
                    }
                    //Whole prefix matched.
                    if (textIndex == prefix.length() - 1) {
                        return parseIntAt(buffer, j);
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Skips non-digit bytes on the current line until it finds a digit run, then parses that run.
     * It returns -1 if a newline or the buffer end comes first. For example, with "MHz: 2016\n"
     * and the index on ':', it skips ':' and the space and returns 2016.
     */
    public static int parseIntAt(byte[] buffer, int index) {
        for (int i = index; i < buffer.length; i++) {
            if (buffer[i] != '\n') {
                if (Character.isDigit(buffer[i])) {
                    int start = i;
                    for (i = i + 1; i < buffer.length; i++) {
                        if (!Character.isDigit(buffer[i])) break;
                    }
                    int end = i;
                    // The high-byte constructor with 0 maps each byte straight to a char, so the
                    // digits come out as ASCII.
                    String str = new String(buffer, 0, start, end - start);
                    return Integer.parseInt(str);
                }
            } else {
                break;
            }
        }
        return -1;
    }
}
