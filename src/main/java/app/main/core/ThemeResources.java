/*
 * The platform's light device-default dialog theme, for progress dialogs.
 */
package app.main.core;

public final class ThemeResources {
    public static final int progressDialogTheme = android.R.style.Theme_DeviceDefault_Light_Dialog;
}
