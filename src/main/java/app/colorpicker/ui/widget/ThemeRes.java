/*
 * Holds one integer constant under a fixed name.
 */
package app.colorpicker.ui.widget;

public final class ThemeRes {
    public static final int themeId = 2131951620;
}
