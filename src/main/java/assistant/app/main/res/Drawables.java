/*
 * Alias for the settings back-arrow drawable.
 */
package assistant.app.main.res;

import com.calnofen.mindgptcts.R;

public final class Drawables {
    public static final int ic_back = R.drawable.settings_back;
}
