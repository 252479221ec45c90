/*
 * Holds one integer constant that other code can reference by name.
 */
package media.picker.library.core;

public final class PickerThemeIds {
    public static final int resId01 = 2131820544;
}
