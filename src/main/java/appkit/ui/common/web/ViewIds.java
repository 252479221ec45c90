/*
 * Holds the view ids ItemBinding looks up with findViewById in the item layout.
 */
package appkit.ui.common.web;

public final class ViewIds {
    public static final int imageId = 2131362232;

    public static final int progressId = 2131362690;

    public static final int titleId = 2131361907;

    public static final int webViewId = 2131362208;
}
