/*
 * Groups five integer constants under fixed names so other code can refer to them by name.
 */
package app.colorpicker.ui.widget;

public final class ColorDimenRes {
    public static final int dimenLargeId = 2131559168;

    public static final int dimenSmallId = 2131559166;

    public static final int dimenMediumId = 2131559167;

    public static final int dimenTinyId = 2131558446;

    public static final int dimenPaddingId = 2131559165;
}
