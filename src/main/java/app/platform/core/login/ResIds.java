package app.platform.core.login;

/**
 * Holds resource ID constants.
 */
public final class ResIds {

    public static final int RESOURCE_ID = 0x7f060043;
}
