/*
 * Two static helpers for the system bars through ImmersionBar: one makes the status bar
 * transparent with dark text, the other pads content away from the system bars.
 */
package ui.window.base.bars;

import android.app.Activity;

import com.gyf.immersionbar.ImmersionBar;

/**
 * 状态栏与导航栏样式
 */
public final class WindowBars {

    /**
     * 透明状态栏，深色状态栏文字
     */
    public static void styleBars(Activity activity) {
        ImmersionBar.with(activity).transparentStatusBar().statusBarDarkFont(true).init();
    }

    /**
     * 内容避开系统栏
     */
    public static void fitBars(Activity activity) {
        ImmersionBar.with(activity).fitsSystemWindows(true).init();
    }
}
