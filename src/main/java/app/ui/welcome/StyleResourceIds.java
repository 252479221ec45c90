package app.ui.welcome;

import com.calnofen.mindgptcts.R;

/**
 * Theme of the onboarding pages.
 */
public final class StyleResourceIds {
    public static final int themeWelcome = R.style.editor_welcome_theme;
}
