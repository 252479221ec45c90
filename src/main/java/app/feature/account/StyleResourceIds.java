/*
 * Holds six style resource ids as plain integer literals whose field names repeat their values.
 */
package app.feature.account;

public final class StyleResourceIds {

    public static final int resource2131951942 = 2131951942;
    public static final int resource2131951929 = 2131951929;
    public static final int resource2131951932 = 2131951932;
    public static final int resource2131951871 = 2131951871;
    public static final int resource2131952277 = 2131952277;
    public static final int resource2131951926 = 2131951926;
}
