/*
 * Holds one fixed dimension ID constant, inlined into callers at compile time.
 */
package app.ui.common;

// @formatter:off
public final class DimenIds {
    public static final int DIMEN_1 = 0x7f0601fa;
}
