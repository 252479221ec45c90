/*
 * Groups twenty-three integer constants under fixed names, and all their values are distinct. Each
 * is a static final int set from a literal, so it is a compile-time constant: javac copies the
 * value into every class that reads it. A changed value therefore reaches those classes only when
 * they are recompiled.
 */
package app.colorpicker.ui.widget;

public final class ViewIdRes2 {
    public static final int hueIndicatorId = 2131362026;

    public static final int alphaBarId = 2131362023;

    public static final int hueSweepId = 2131362031;

    public static final int cursorRadiusId = 2131362024;

    public static final int insetId = 2131362041;

    public static final int colorHistoryId = 2131362046;

    public static final int svAreaId = 2131361930;

    public static final int densityId = 2131362029;

    public static final int borderPaintId = 2131362047;

    public static final int borderColorId = 2131362040;

    public static final int svPaintId = 2131362042;

    public static final int hueIndicatorColorId = 2131362039;

    public static final int boundsId = 2131362048;

    public static final int hueBarWidthId = 2131362027;

    public static final int svRectId = 2131362049;

    public static final int huePaintId = 2131362045;

    public static final int hueRectId = 2131362110;

    public static final int clampId = 2131362021;

    public static final int valueId = 2131362033;

    public static final int saturationId = 2131362032;

    public static final int alphaId = 2131362030;

    public static final int circlePaintId = 2131362043;

    public static final int colorChangedId = 2131362683;
}
