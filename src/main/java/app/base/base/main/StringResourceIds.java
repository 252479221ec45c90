/*
 * Holds string resource IDs as int constants for the module's screens and dialogs. The first group
 * is literal numbers, each named after its own hexadecimal value; for example, 0x7f1201cb is
 * 0x7f120000 (2131886080) plus 0x1cb (459), which gives 2131886539. The second group aliases
 * entries of the app's generated R.string class under shorter names that describe their role. The
 * literals are fixed, while the aliases take whatever ID the build assigns.
 */
package app.base.base.main;

/**
 * 字符串资源ID常量
 */
public final class StringResourceIds {

	/**
	 * These literals do not follow resource changes; if the build assigns new IDs, each value and
	 * its name must be updated together.
	 */
	public static final int string_7f1201cb = 2131886539;
	public static final int string_7f1201c2 = 2131886530;
	public static final int string_7f1201da = 2131886554;
	public static final int string_7f1201ca = 2131886538;
	public static final int string_7f1201ed = 2131886573;
	public static final int string_7f1201f4 = 2131886580;
	public static final int string_7f1201c0 = 2131886528;
	public static final int string_7f1201d2 = 2131886546;
	public static final int string_7f1201f9 = 2131886585;
	public static final int string_7f1201e3 = 2131886563;
	public static final int string_7f1201f0 = 2131886576;
	public static final int string_7f1201e1 = 2131886561;
	public static final int string_7f1201fb = 2131886587;
	public static final int string_7f1201cf = 2131886543;
	public static final int string_7f1201fc = 2131886588;
	public static final int string_7f1201f3 = 2131886579;
	public static final int string_7f120205 = 2131886597;
	public static final int string_7f12020a = 2131886602;
	public static final int string_7f1201c1 = 2131886529;
	public static final int string_7f1201e0 = 2131886560;
	public static final int string_7f1201dd = 2131886557;
	public static final int string_7f1201d6 = 2131886550;
	public static final int string_7f1201f2 = 2131886578;
	public static final int string_7f120208 = 2131886600;

	/**
	 * Each alias is resolved from R.string when the code is compiled. Names can differ from the
	 * resource names: for example, rateLimited points at the send-code error string, and
	 * contactAccount and contactText come from two distinct entries.
	 */
	public static final int contactAccount = com.calnofen.mindgptcts.R.string.vip_contact_account;
	public static final int message = com.calnofen.mindgptcts.R.string.setting_logout_message;
	public static final int positiveText = com.calnofen.mindgptcts.R.string.setting_logout_confirm;
	public static final int negativeText = com.calnofen.mindgptcts.R.string.setting_logout_cancel;
	public static final int resendIn = com.calnofen.mindgptcts.R.string.bind_resend;
	public static final int primaryText = com.calnofen.mindgptcts.R.string.login_agreement_text;
	public static final int serviceAgreementText = com.calnofen.mindgptcts.R.string.login_user_agreement;
	public static final int secondaryText = com.calnofen.mindgptcts.R.string.login_privacy_policy;
	public static final int pleaseAgree = com.calnofen.mindgptcts.R.string.login_agree_first;
	public static final int wechatNotInstalled = com.calnofen.mindgptcts.R.string.bind_wechat_not_installed;
	public static final int success = com.calnofen.mindgptcts.R.string.bind_success;
	public static final int bindFailed = com.calnofen.mindgptcts.R.string.bind_failed;
	public static final int invalidPhone = com.calnofen.mindgptcts.R.string.login_invalid_phone;
	public static final int rateLimited = com.calnofen.mindgptcts.R.string.login_send_code_error;
	public static final int accountLimited = com.calnofen.mindgptcts.R.string.login_send_code_error_hint;
	public static final int sendCodeFailed = com.calnofen.mindgptcts.R.string.login_send_code_failed;
	public static final int contactText = com.calnofen.mindgptcts.R.string.contact_account;
}
