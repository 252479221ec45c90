/*
 * Holds the layout id passed to inflate by ItemBinding.
 */
package appkit.ui.common.web;

public final class LayoutIds {
    public static final int itemLayout = 2131559163;
}
