/*
 * Holds the array resource id from which SwatchGridView reads its colours.
 */
package app.colorpicker.ui.widget;

public final class SwatchColorsRes {
    public static final int swatchColorsId = 2130903042;
}
