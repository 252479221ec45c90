/*
 * Adds the status bar height from BarUtils to the binding root's current top padding and keeps the
 * other sides; each call adds it again.
 */
package appkit.ui.common.base;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.BarUtils;

public final class StatusBarPaddingKt {
    public static final <T extends ViewBinding> void applyStatusBarPadding(T t) {
        View root = t.getRoot();
        root.setPadding(root.getPaddingLeft(), root.getPaddingTop() + BarUtils.getStatusBarHeight(), root.getPaddingRight(), root.getPaddingBottom());
    }
}
