/*
 * Holds the style attribute that SwatchCellView passes to its image button constructor.
 */
package app.colorpicker.ui.widget;

public final class SwatchStyleRes {
    public static final int swatchStyleId = 2130968690;
}
