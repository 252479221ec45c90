package app.shared.core.res;

import com.calnofen.mindgptcts.R;

public final class ColorResourceIds {
    public static final int linkColor = R.color.login_link_color;
}
