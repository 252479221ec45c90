/*
 * Holds two R.font ids, the aliases CUSTOM_TYPEFACE and ALT_TYPEFACE that equal them, and two
 * plain integer ids.
 */
package app.feature.account;

public final class IdResourceIds {

    public static final int firstCustomFont = com.calnofen.mindgptcts.R.font.custom_one_font;
    public static final int secondCustomFont = com.calnofen.mindgptcts.R.font.custom_two_font;
    public static final int CUSTOM_TYPEFACE = firstCustomFont;
    public static final int ALT_TYPEFACE = secondCustomFont;

    public static final int resource2131296256 = 2131296256;
    public static final int resource2131296257 = 2131296257;
}
