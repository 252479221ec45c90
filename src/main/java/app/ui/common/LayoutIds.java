package app.ui.common;

// @formatter:off
public final class LayoutIds {
    /**
     * Holds one fixed layout ID constant, inlined into callers at compile time.
     */
    public static final int LAYOUT_1 = 0x7f0d039b;
}
