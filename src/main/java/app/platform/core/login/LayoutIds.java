/*
 * Holds one layout resource id as a compile-time constant.
 */
package app.platform.core.login;

public final class LayoutIds {

    public static final int layout = 2131559073;
}
