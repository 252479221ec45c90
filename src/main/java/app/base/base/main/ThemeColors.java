/*
 * Color resource ids for the theme's primary color and the status bar background.
 */
package app.base.base.main;

import com.calnofen.mindgptcts.R;

/**
 * 主题颜色资源ID常量
 */
public final class ThemeColors {

	public static final int primaryColor = R.color.theme_primary;
	public static final int statusBarBackground = R.color.theme_status_bar;
}
