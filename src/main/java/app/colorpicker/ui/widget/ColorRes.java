/*
 * Groups three integer constants under fixed names for reference elsewhere.
 */
package app.colorpicker.ui.widget;

public final class ColorRes {
    public static final int colorAccentId = 2131100048;

    public static final int colorSurfaceId = 2131100034;

    public static final int colorBorderId = 2131100035;
}
