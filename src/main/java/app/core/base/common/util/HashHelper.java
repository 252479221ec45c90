/*
 * Turns an int hash code into a non-negative long id, and parses version strings.
 */
package app.core.base.common.util;

/** 用作 id 的哈希值 */
public final class HashHelper {

    private HashHelper() {
    }

    /** 哈希码转为无符号、非负的 id */
    public static long hash(int hashCode) {
        // Masking keeps only the low 32 bits, so -1 becomes 4294967295.
        return hashCode & 0xffffffffL;
    }

    public static int parseVersionNumber(String version) {
        return Integer.parseInt(version);
    }
}
