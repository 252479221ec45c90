/*
 * Holds six fixed int resource ids for title, message, description and positive, negative and
 * neutral text; as literals they stay correct only while they match the ids the resource build
 * assigns.
 */
package app.downloads.core;

/**
 * <p>
 * Object that holds references to resource IDs.
 *
 */
public final class StringRes {

    public static final int  textNegative    = 2131886843;
    public static final int  textDescription = 2131886681;
    public static final int  textPositive    = 2131886842;
    public static final int  textTitle       = 2131886679;
    public static final int  textNeutral     = 2131886844;
    public static final int  textMessage     = 2131886680;
}
