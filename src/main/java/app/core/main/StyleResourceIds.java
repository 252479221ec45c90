/*
 * Names the dialog and progress dialog theme styles used by dialog builders.
 */
package app.core.main;

import com.calnofen.mindgptcts.R;

public final class StyleResourceIds {
    public static final int THEME = R.style.DialogTheme;
    public static final int THEME_ALT = R.style.ProgressDialogTheme;
}
