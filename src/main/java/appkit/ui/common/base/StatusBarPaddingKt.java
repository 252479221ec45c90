package appkit.ui.common.base;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import app.core.base.common.util.ScreenUtils;

public final class StatusBarPaddingKt {
    /**
     * Adds the status bar height to the existing top padding. Calling this twice adds it twice.
     */
    public static final <T extends ViewBinding> void applyStatusBarPadding(T t) {
        View root = t.getRoot();
        root.setPadding(root.getPaddingLeft(), root.getPaddingTop() + ScreenUtils.getStatusBarHeight(root.getContext()), root.getPaddingRight(), root.getPaddingBottom());
    }
}
