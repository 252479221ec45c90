package app.ui.common;

// @formatter:off
public final class StringIds {
    /**
     * Holds one fixed string ID constant, inlined into callers at compile time.
     */
    public static final int STRING_1 = 0x7f130164;
}
