/*
 * Holds one process-wide theme, built once with a status bar style whose dark-font flag is true.
 * getInstance and getCurrentTheme always return those same objects, so every caller shares them.
 */
package assistant.chat.app.manager.theme;

import assistant.chat.app.model.theme.StatusBarStyle;

/** The assistant's current theme: light pages with dark status bar text. */
public final class ThemeManager {
    private static final ThemeManager instance = new ThemeManager();

    /**
     * Final, with no setter, so the theme cannot change after the manager is created.
     */
    private final Theme currentTheme = new Theme(new StatusBarStyle(true));

    public static ThemeManager getInstance() {
        return instance;
    }

    public Theme getCurrentTheme() {
        return currentTheme;
    }

    public static final class Theme {
        private final StatusBarStyle statusBarStyle;

        public Theme(StatusBarStyle statusBarStyle) {
            this.statusBarStyle = statusBarStyle;
        }

        public StatusBarStyle getStatusBarStyle() {
            return statusBarStyle;
        }
    }
}
