/*
 * Groups six integer constants under fixed names so other code can refer to them.
 */
package app.colorpicker.ui.widget;

public final class ViewIdRes {
    public static final int swatchGridId = 2131886623;

    public static final int previewId = 2131886620;

    public static final int tableId = 2131886622;

    public static final int panelId = 2131886615;

    public static final int colorId = 2131886626;

    public static final int hexId = 2131886616;
}
