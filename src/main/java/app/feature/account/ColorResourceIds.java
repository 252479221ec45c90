/*
 * Gathers color and dimension resource ids for the editor screens into static int constants, so
 * other code reads them from one place rather than from the generated R class directly. There are
 * three groups: R-backed ids for the welcome dots and crop guide, a block of plain integer
 * literals, and R-backed ids for ten swatch colors and the stroke tool.
 */
package app.feature.account;

public final class ColorResourceIds {
    /**
     * Each of these three holds the id of an R.color entry, not a resolved color value, so it must
     * go through a Resources or ContextCompat lookup before it can be drawn.
     */
    public static final int colorSelected = com.calnofen.mindgptcts.R.color.editor_welcome_dot_selected;
    public static final int colorUnselected = com.calnofen.mindgptcts.R.color.editor_welcome_dot_unselected;
    public static final int guideColor = com.calnofen.mindgptcts.R.color.editor_crop_guide;

    /**
     * Each field here is a fixed literal whose name repeats its value; unlike the R references
     * around it, it is not regenerated when the resource set changes.
     */
    public static final int resource2131099854 = 2131099854;
    public static final int resource2131099852 = 2131099852;
    public static final int resource2131099860 = 2131099860;
    public static final int resource2131099853 = 2131099853;
    public static final int resource2131100010 = 2131100010;
    public static final int resource2131100064 = 2131100064;
    public static final int resource2131099848 = 2131099848;
    public static final int resource2131099857 = 2131099857;
    public static final int resource2131100065 = 2131100065;
    public static final int resource2131099864 = 2131099864;
    public static final int resource2131100059 = 2131100059;
    public static final int resource2131099863 = 2131099863;
    public static final int resource2131100068 = 2131100068;
    public static final int resource2131099855 = 2131099855;
    public static final int resource2131100069 = 2131100069;
    public static final int resource2131100063 = 2131100063;
    public static final int resource2131099851 = 2131099851;
    public static final int resource2131099862 = 2131099862;
    public static final int resource2131099861 = 2131099861;
    public static final int resource2131099859 = 2131099859;
    public static final int resource2131100061 = 2131100061;

    /**
     * The ten swatch ids are separate fields rather than an array, so code that wants them in
     * order has to list them itself.
     */
    public static final int swatch_color_1 = com.calnofen.mindgptcts.R.color.editor_swatch_color_1;
    public static final int swatch_color_2 = com.calnofen.mindgptcts.R.color.editor_swatch_color_2;
    public static final int swatch_color_3 = com.calnofen.mindgptcts.R.color.editor_swatch_color_3;
    public static final int swatch_color_4 = com.calnofen.mindgptcts.R.color.editor_swatch_color_4;
    public static final int swatch_color_5 = com.calnofen.mindgptcts.R.color.editor_swatch_color_5;
    public static final int swatch_color_6 = com.calnofen.mindgptcts.R.color.editor_swatch_color_6;
    public static final int swatch_color_7 = com.calnofen.mindgptcts.R.color.editor_swatch_color_7;
    public static final int swatch_color_8 = com.calnofen.mindgptcts.R.color.editor_swatch_color_8;
    public static final int swatch_color_9 = com.calnofen.mindgptcts.R.color.editor_swatch_color_9;
    public static final int swatch_color_10 = com.calnofen.mindgptcts.R.color.editor_swatch_color_10;
    public static final int strokeColor = com.calnofen.mindgptcts.R.color.editor_tools_stroke_color;
    /**
     * strokeWidth is a dimension id from R.dimen, not a color, even though it sits among the
     * colors, so it needs a dimension lookup.
     */
    public static final int strokeWidth = com.calnofen.mindgptcts.R.dimen.editor_tools_stroke_width;
}
