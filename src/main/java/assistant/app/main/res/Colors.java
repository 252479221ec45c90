/*
 * Aliases for the account screen's title, link and action text colors.
 */
package assistant.app.main.res;

import com.calnofen.mindgptcts.R;

public final class Colors {
    public static final int title_text = R.color.account_title_text;
    public static final int link_text = R.color.account_link_text;
    public static final int action_text = R.color.account_action_text;
}
