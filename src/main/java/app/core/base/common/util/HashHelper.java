package app.core.base.common.util;

/** Hash values used as ids. */
public final class HashHelper {

    private HashHelper() {
    }

    /** The hash code as an unsigned, non-negative id. */
    public static long hash(int hashCode) {
        return hashCode & 0xffffffffL;
    }

    public static int parseVersionNumber(String version) {
        return Integer.parseInt(version);
    }
}
