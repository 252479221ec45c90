package app.ui.welcome;

import com.calnofen.mindgptcts.R;

/**
 * Strings of the onboarding pages.
 */
public final class StringResourceIds {
    public static final int stringNext = R.string.editor_welcome_next;
    public static final int stringDone = R.string.editor_welcome_done;
    public static final int stringPage1 = R.string.editor_welcome_nav_tools_text;
    public static final int stringPage2 = R.string.editor_welcome_nav_color_text;
    public static final int stringPage3 = R.string.editor_welcome_nav_layers_text;
    public static final int stringDefault = R.string.editor_welcome_nav_default;
}
