/*
 * Groups four integer constants; SwatchCellView decodes the bitmap resource named by
 * swatchBitmapId.
 */
package app.colorpicker.ui.widget;

public final class DrawableRes {
    public static final int checkerDrawableId = 2131231598;

    public static final int swatchBitmapId = 2131231754;

    public static final int borderDrawableId = 2131231596;

    public static final int cursorDrawableId = 2131231597;
}
