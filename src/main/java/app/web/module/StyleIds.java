package app.web.module;

/**
 * All style ids for the module file.
 */
public final class StyleIds {

    public static final int styleIdOne = 2131952507;

    public static final int dialogTheme = styleIdOne;
}
