/*
 * Holds two fixed ID constants; callers inline their compile-time values.
 */
package app.ui.common;

// @formatter:off
public final class ExtraIds {
    public static final int EXTRA_1 = 0x7f080465;
    public static final int EXTRA_2 = 0x7f080469;
}
