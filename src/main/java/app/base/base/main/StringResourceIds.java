package app.base.base.main;

/**
 * 字符串资源ID常量
 */
public final class StringResourceIds {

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

	public static final int contactAccount = com.calnofen.mindgptcts.R.string.vip_contact_account;
}
