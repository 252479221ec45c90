package appkit.ui.common.base;

import android.view.View;

import device.screen.bars.util.StatusBarUtils;

public final class StatusBarPaddingKt {
    /**
     * Adds the status bar height to the existing top padding. Calling this twice adds it twice.
     */
    public static final <T extends support.binding.RootBinding> void applyStatusBarPadding(T t) {
        View root = t.getRoot();
        root.setPadding(root.getPaddingLeft(), root.getPaddingTop() + StatusBarUtils.getStatusBarHeight(root.getContext()), root.getPaddingRight(), root.getPaddingBottom());
    }
}
