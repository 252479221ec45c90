/*
 * Declares one public int compile-time constant named contentView, which Java inlines at its use
 * sites.
 */
package watchdog.crash.core;

public final class LayoutIds {

    public static final int contentView = 2131559207;
}
