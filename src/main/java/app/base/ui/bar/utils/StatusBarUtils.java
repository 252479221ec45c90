/*
 * Adjusts an activity window's status and navigation bars: it switches between translucent bars
 * and colored system-drawn bars, sets system UI visibility flags, and adds plain placeholder views
 * to the decor view. applyBarColor is the main entry. On KitKat it only makes the status bar
 * translucent, while on Lollipop and later it clears translucency, hands text styling to
 * WindowUtils.setLightStatusBarByRom and then applies both colors. setSystemUiVisibility replaces
 * the whole flag set, so the last call to it decides the visibility.
 */
package app.base.ui.bar.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import app.core.base.common.util.ScreenUtils;

import framework.core.app.impl.StringDecoder;

public class StatusBarUtils {

    public static final String STATUS_BAR_VIEW_TAG = StringDecoder.decode("");

    public static final String STATUS_BAR_VIEW_TAG_VALUE = StringDecoder.decode("");

    
    public static void addTranslucentStatusView(Activity activity) {
        Window window = activity.getWindow();
        View fakeStatusBarView = window.getDecorView().findViewWithTag(STATUS_BAR_VIEW_TAG);
        // With no view found, a full-width view as tall as the status bar is pinned to the top of
        // the decor view; in every case its background then becomes transparent.
        if (fakeStatusBarView == null) {
            fakeStatusBarView = new View(activity);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(activity));
            layoutParams.gravity = Gravity.TOP;
            fakeStatusBarView.setLayoutParams(layoutParams);
            fakeStatusBarView.setVisibility(View.VISIBLE);
            fakeStatusBarView.setTag(STATUS_BAR_VIEW_TAG_VALUE);
            ((ViewGroup) window.getDecorView()).addView(fakeStatusBarView);
        }
        fakeStatusBarView.setBackgroundColor(Color.TRANSPARENT);
    }


    public static void setTranslucentStatus(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        addTranslucentStatusView(activity);
        // The navigation bar is made translucent, with its own placeholder, only when ScreenUtils
        // reports that the device has one.
        if (ScreenUtils.hasNavigationBar(activity)) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            addNavigationBarView(activity);
        }
    }

    
    public static void addNavigationBarView(Activity activity) {
        Window window = activity.getWindow();
        View fakeNavigationBarView = window.getDecorView().findViewWithTag(NAV_BAR_VIEW_TAG);
        // The view carrying NAV_BAR_VIEW_TAG is reused if present, and its layout params are
        // rebuilt on every call, so its size is recomputed each time.
        if (fakeNavigationBarView == null) {
            fakeNavigationBarView = new View(activity);
            fakeNavigationBarView.setTag(NAV_BAR_VIEW_TAG);
            ((ViewGroup) window.getDecorView()).addView(fakeNavigationBarView);
        }
        FrameLayout.LayoutParams layoutParams;
        // On tablets the view spans the width at the bottom with the orientation-specific height;
        // otherwise the navigation bar height becomes its width, placed at the end edge.
        if (ScreenUtils.isTablet(activity)) {
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getNavigationBarHeightForOrientation(activity));
            layoutParams.gravity = Gravity.BOTTOM;
        } else {
            layoutParams = new FrameLayout.LayoutParams(ScreenUtils.getNavigationBarHeight(activity), ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.END;
        }
        fakeNavigationBarView.setLayoutParams(layoutParams);
        fakeNavigationBarView.setBackgroundColor(Color.TRANSPARENT);
        fakeNavigationBarView.setVisibility(View.VISIBLE);
    }

    
    public static void applyDefaultBarColor(AppCompatActivity activity, int color, int navFlag, boolean compatibility ) {
        // Passing false for both font flags takes the light-text branch of applyBarColor, and
        // navFlag becomes the navigation bar color.
        applyBarColor(activity, false, false, color, navFlag,  compatibility);
    }

    public static final String NAV_BAR_VIEW_TAG = StringDecoder.decode("");

    public static void setLightStatusBar(Activity activity, boolean compatibilityMode ) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        // Cleared because a translucent status flag would cover the transparent color set next;
        // the pre-23 compatibility path below adds it back through setTranslucentStatus.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= 21) {
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        View decor = window.getDecorView();
        if (Build.VERSION.SDK_INT >= 23) {
            // On API 23 and later only compatibilityMode adds the light status bar flag; without
            // it content is just laid out under the bar.
            if (compatibilityMode) {
                int visibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decor.setSystemUiVisibility(visibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        } else {
            if (compatibilityMode) {
                setTranslucentStatus(activity);
            } else {
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }

        ViewGroup contentView = window.findViewById(android.R.id.content);
        View childView = contentView.getChildAt(0);
        // Turning off fitsSystemWindows on the first content child and requesting insets again
        // lets that child draw under the status bar instead of being padded below it; an empty
        // content view is left alone.
        if (childView != null) {
            childView.setFitsSystemWindows(false);
            ViewCompat.requestApplyInsets(childView);
        }
    }

    /**
     * Colors the status and navigation bars and sets the matching system UI flags.
     *
     * @param Activity       activity whose window is changed
     * @param statusFontDark together with navFontDark, selects how the bars are laid out
     * @param navFontDark    together with statusFontDark, selects how the bars are laid out
     * @param statusColor    status bar color
     * @param navColor       navigation bar color
     * @param compatibility  passed on to the light status bar handling
     */
    public static void applyBarColor(AppCompatActivity Activity, boolean statusFontDark, boolean navFontDark, int statusColor,
                                     int navColor, boolean compatibility) {
        // An exception at any step is logged and ends the method, skipping the remaining flag and
        // color calls.
        try {
            Window window = Activity.getWindow();
            // API 19 and 20 lack setStatusBarColor, so only translucency is set and neither color
            // is applied; below API 19 nothing happens.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build
                    .VERSION_CODES.LOLLIPOP) {
                if (compatibility) {
                    setTranslucentStatus(Activity);
                } else {
                    window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                            WindowManager.LayoutParams
                                    .FLAG_TRANSLUCENT_STATUS);
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Dark text on both bars: translucency is cleared so the final colors show, and
                // the ROM-specific styling gets true for both flags, with a transparent
                // statusColor passed on as its transparent flag.
                if (statusFontDark && navFontDark) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams
                            .FLAG_TRANSLUCENT_NAVIGATION);
                    WindowUtils.setLightStatusBarByRom(Activity, true,
                            true, statusColor == Color.TRANSPARENT, compatibility);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                } else if (!statusFontDark && !navFontDark){


                    // Light text on both bars: on API 23 and later, or without compatibility, this
                    // works like the dark branch with false flags; on API 21 and 22 with
                    // compatibility it uses the translucent status bar instead, and the color
                    // calls below still run.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M || !compatibility) {
                        // requestFeature succeeds only before the activity's content is set; if it
                        // throws, the catch below skips the rest of this branch and the colors.
                        window.requestFeature(Window.FEATURE_NO_TITLE);
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams
                                .FLAG_TRANSLUCENT_NAVIGATION);
                        WindowUtils.setLightStatusBarByRom(Activity, false,
                                false, statusColor == Color.TRANSPARENT, compatibility);
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                    } else {
                        setTranslucentStatus(Activity);
                    }

                } else if ((statusFontDark && !navFontDark) ){

                    // Dark status text with light navigation text leaves the window as it is and
                    // sets neither color.
                    return;

                } else {


                    // Light status text with dark navigation text: the ROM-specific styling gets
                    // false and true for its two flags.
                    window.requestFeature(Window.FEATURE_NO_TITLE);
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams
                            .FLAG_TRANSLUCENT_NAVIGATION);
                    WindowUtils.setLightStatusBarByRom(Activity, false,
                            true, statusColor == Color.TRANSPARENT, compatibility);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);


                }
                // Reached on Lollipop and later by every branch except the early return.
                window.setStatusBarColor(statusColor);
                window.setNavigationBarColor(navColor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
