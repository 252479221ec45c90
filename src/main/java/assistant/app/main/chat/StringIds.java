/*
 * Aliases for string ids: two chat request error messages and the account page's user agreement,
 * privacy policy, joining word and footer; the private constructor blocks instances.
 */
package assistant.app.main.chat;

import com.calnofen.mindgptcts.R;

/** 提问页的字符串ID */
public final class StringIds {
    public static final int request_too_frequent = R.string.chat_request_too_frequent;
    public static final int chat_error = R.string.chat_error_hint;
    public static final int user_agreement = R.string.account_user_agreement;
    public static final int conjunction_and = R.string.account_and;
    public static final int privacy_policy = R.string.account_privacy_policy;
    public static final int footer_format = R.string.account_footer;

    private StringIds() {
    }
}
