/*
 * Reports screen geometry in pixels and dp: real display size, smallest width, status and
 * navigation bar heights, and content height. Bar heights come from system dimension resources
 * looked up by name through getSystemDimen and getStatusBarHeight. The navigation bar only counts
 * when hasNavigationBar finds a visible bar view in an Activity's decor view. getBarsHeight and
 * getContentHeight chain these together, so a context that is not an Activity yields the status
 * bar height alone. All methods are static and keep no state.
 */
package app.core.base.common.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.base.ui.bar.utils.RomUtils;
import framework.core.app.impl.StringDecoder;

public class ScreenUtils {

    public static int getRealHeight(Context context) {
        // Uses the application context's window manager; getRealSize includes the areas taken by
        // system bars, so the result is the full physical height in the current orientation.
        WindowManager windowManager = (WindowManager) context.getApplicationContext()
                .getSystemService(StringDecoder.decode(""));
        Point point = new Point();
        windowManager.getDefaultDisplay().getRealSize(point);
        return point.y;
    }

    /**
     * 获得导航栏的高度，按当前横竖屏选取对应的值
     * @param context 上下文
     * @return 导航栏高度
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static int getNavigationBarHeightForOrientation(Context context) {
        boolean vertical = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        if (hasNavigationBar(context)) {
            // When no visible navigation bar is detected, 0 is returned, and this includes any
            // context that is not an Activity.
            return getSystemDimen(context, StringDecoder.decode((vertical ? "" : "")));
        }
        return 0;
    }

    /**
     * 获得屏幕分辨率的最小宽度，与屏幕方向无关。
     * @param activity 页面
     * @return 屏幕分辨率的最小宽度
     */
    @SuppressLint("NewApi")
    public static float getSmallestWidthDp(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        int sdkVersion = Build.VERSION.SDK_INT;
        Display display = activity.getWindowManager().getDefaultDisplay();
        // From API 16 the real metrics include the system bars; below it the metrics exclude them,
        // so the smallest width can come out lower on older devices.
        if (sdkVersion >= 16) {
            display.getRealMetrics(metrics);
        } else {
            display.getMetrics(metrics);
        }
        // Converts pixels to dp, e.g. 1080x2340 at density 2.625 gives 411.4 and 891.4, so 411.4
        // is returned in either orientation.
        float x = metrics.widthPixels / metrics.density;
        float y = metrics.heightPixels / metrics.density;
        return Math.min(x, y);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static int getNavigationBarHeight(Context context) {
        // Below API 14 no lookup is made and 0 is returned.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return 0;
        }
        int result = 0;
        if (hasNavigationBar(context)) {
            String key;
            key = StringDecoder.decode("");
            return getSystemDimen(context, key);
        }
        return result;
    }

    public static boolean isTablet(Activity activity) {
        return getSmallestWidthDp(activity) >= 600
                || activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getApplicationContext().getResources().getDisplayMetrics()
                .density;
        // Adding 0.5 before truncating rounds non-negative values to the nearest pixel, e.g. 26 dp
        // at density 2.75 is 71.5, plus 0.5 gives 72 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static String getResourceName(Context activity, int resId) {
        String idName = "";
        // Any failure, such as an id with no resource entry, leaves the empty string, which
        // hasNavigationBar then treats as no match.
        try {
            idName = activity.getResources().getResourceEntryName(resId);
        } catch (Exception e) {
            // ignore
        }
        return idName;
    }

    // 是否存在虚拟按键
    public static boolean hasNavigationBar(Context context) {
        // The decor view can only be reached from an Activity, so any other context reports no
        // bar.
        if (!(context instanceof Activity)) {
            return false;
        }
        Activity activity = (Activity) context;
        boolean hasNavigationBar = false;
        ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();

        // Scans only the direct children of the decor view for a view whose resource entry name
        // matches the decoded name; the first visible match ends the loop.
        for (int i = 0; i < rootView.getChildCount(); i++) {
            View child = rootView.getChildAt(i);
            int id = child.getId();
            if (id != View.NO_ID) {
                String resourceName = getResourceName(activity, id);
                String name = StringDecoder.decode("");
                if (name.equals(resourceName) && child.getVisibility() == View.VISIBLE) {
                    hasNavigationBar = true;
                    break;
                }
            }
        }
        if (hasNavigationBar) {
            // On a matched ROM running API 17 to 28, a global setting decides the result, and a
            // stored 0 means the bar is shown. If reading it fails, control falls through to the
            // flag check.
            if (RomUtils.isRomMatched()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                        && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    try {
                        return Settings.Global.getInt(activity.getContentResolver(), StringDecoder.decode(""))
                                == 0;
                    } catch (Exception e) {
                        // 读取失败时按系统 UI 标志判断
                    }
                }
            }
            // Otherwise the bar counts as present unless the decor view requests
            // SYSTEM_UI_FLAG_HIDE_NAVIGATION.
            return (rootView.getSystemUiVisibility()
                    & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0;
        }
        return false;
    }

    /**
     * 获得系统bar高度。
     *
     * @return 状态栏和导航栏高度
     */
    public static int getBarsHeight(Context activity) {
        // The status bar height is always included; the navigation bar height for the current
        // orientation is added only when hasNavigationBar is true.
        return hasNavigationBar(activity)
                ? getStatusBarHeight(activity) + getNavigationBarHeightForOrientation(activity)
                : getStatusBarHeight(activity);
    }

    /**
     * Same real-size lookup as getRealHeight, but returns the width.
     */
    public static int getRealWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getApplicationContext()
                .getSystemService(StringDecoder.decode(""));
        Point point = new Point();
        windowManager.getDefaultDisplay().getRealSize(point);
        return point.x;
    }

    /**
     * 获取系统某个dimen,或许存在拉伸问题，返回像素值
     * 系统值不小于应用值时返回系统值，否则按密度换算
     * @param context  上下文
     * @param name  名称
     * @return 返回像素
     */
    public static int getSystemDimen(Context context, String name) {
        try {
            final Resources systemResources = Resources.getSystem();
            final int resourceId = systemResources.getIdentifier(name, StringDecoder.decode(""), StringDecoder.decode(""));
            // getIdentifier returns 0 for an unknown name, and in that case this method returns 0.
            if (resourceId > 0) {
                final int sdk = context.getResources()
                        .getDimensionPixelSize(resourceId);
                final int system = Resources.getSystem().getDimensionPixelSize(resourceId);
                // Compares the size resolved through the app's resources with the size resolved
                // through the system's, and the system value wins when it is not smaller.
                if (system >= sdk) {
                    return system;
                }
                float density = context.getResources().getDisplayMetrics().density;
                float systemDensity = Resources.getSystem()
                        .getDisplayMetrics().density;
                // Otherwise the app value is rescaled by the ratio of system density to app
                // density, e.g. 96 px with system density 2.0 and app density 3.0 gives 64.0.
                // Adding plus or minus 0.5 before the cast rounds half away from zero.
                float fsystem = sdk * systemDensity / density;
                float ageA = fsystem >= 0.0F ? 0.5f : -0.5f;
                return (int) (fsystem + ageA);
            }
        } catch (final Resources.NotFoundException e) {
            // A missing resource in either lookup yields 0.
            return 0;
        }
        return 0;
    }

    /**
     * 获取状态栏高度
     *
     * @param context context
     * @return statusBarHeight
     */
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        Resources systemResources = Resources.getSystem();
        // Follows the same system-over-app rule as getSystemDimen, but on any failure it falls
        // back to getDefaultStatusBarHeight instead of 0.
        int resourceId = systemResources.getIdentifier(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
        if (resourceId > 0) {
            try {
                final int sdk = context.getResources()
                        .getDimensionPixelSize(resourceId);
                final int system = systemResources.getDimensionPixelSize(resourceId);
                if (system >= sdk) {
                    statusBarHeight = system;
                } else {
                    float density = context.getResources().getDisplayMetrics().density;
                    float systemDensity = Resources.getSystem()
                            .getDisplayMetrics().density;
                    float fsystem = sdk * systemDensity / density;
                    float ageA =  fsystem >= 0.0F ? 0.5f : -0.5f;
                    statusBarHeight = (int) (fsystem + ageA);
                }
            } catch (Exception e) {
                statusBarHeight = getDefaultStatusBarHeight();
            }
        }
        // A missing identifier or a zero-sized dimension is covered by a fixed 26 dp, e.g. 78 px
        // at density 3.0.
        if (statusBarHeight == 0) {
            statusBarHeight = dp2px(context, 26);
        }
        return statusBarHeight;
    }

    // 标准的状态栏高度
    public static int getDefaultStatusBarHeight() {
        Resources systemResources = Resources.getSystem();
        // Looks up a dimension by its decoded name in the system resources and returns its size at
        // the system density, with no rescaling.
        int resourceId = systemResources.getIdentifier(StringDecoder.decode(""), StringDecoder.decode(""),  StringDecoder.decode(""));
        return systemResources.getDimensionPixelSize(resourceId);
    }

    public static int getContentHeight(Context context) {
        // Subtracts the bars counted by getBarsHeight from the real screen height, e.g. 2340 minus
        // 72 and 126 gives 2142.
        return getRealHeight(context) - getBarsHeight(context);
    }

}
