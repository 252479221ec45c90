/*
 * Applies status bar styling to an activity window in whichever way the detected ROM type allows:
 * through a window method found by reflection, an attribute flag found by reflection, or the
 * standard system UI visibility flags. setLightStatusBarByRom picks one of these from
 * RomUtils.getRomType. Both reflective methods first set base layout flags and fall back to
 * setAndroidLightStatusBar when reflection fails. In most paths compatibilityMode decides whether
 * the reflected flag or the light status bar flag is set, while statusColor and darkStatusBarText
 * choose the layout flags around it.
 */
package app.base.ui.bar.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import framework.core.app.impl.StringDecoder;

public class WindowUtils {

    /**
     * Sets the status bar text style through a method on the window found by reflection.
     * @return
     * false if the reflection fails; the standard approach is used instead
     */
    public static boolean setLightStatusBarByWindowMethod(Activity activity, boolean statusColor, boolean darkStatusBarText, boolean transparentStatusBar, boolean compatibilityMode) {
        // Base layout flags go on first; if reflection fails, the fallback sets the visibility
        // again and replaces them.
        setBaseSystemUiVisibility(activity, statusColor, darkStatusBarText);
        boolean result = false;
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            Class<?> flagClass = Class.forName(StringDecoder.decode(""));
            Field field = flagClass.getField(StringDecoder.decode(""));
            // Read as a static field, so the object argument is ignored.
            int flagValue = field.getInt(flagClass);
            Method flagMethod = clazz.getMethod(StringDecoder.decode(""), int.class, int.class);
            // The flag always goes in the second argument, and in the first only in compatibility
            // mode, with 0 there otherwise.
            flagMethod.invoke(activity.getWindow(),compatibilityMode ?flagValue: 0, flagValue);
            result = true;
        } catch (Exception e) {
            // A missing class, field or method, or a failed invoke, lands here, and the result
            // stays false.
            setAndroidLightStatusBar(activity, statusColor, darkStatusBarText, transparentStatusBar, compatibilityMode);
        }
        return result;
    }

    /**
     * Sets the status bar text style through window attribute fields found by reflection.
     * @return
     * false if the activity is null or the reflection fails
     */
    public static boolean setFlagLightStatusBar(Activity activity, boolean statusColor, boolean darkStatusBarText, boolean transparentStatusBar, boolean compatibilityMode) {
        if (activity == null) {
            return false;
        }
        setBaseSystemUiVisibility(activity, statusColor, darkStatusBarText);

        boolean result = true;
        try {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            Field bitField = WindowManager.LayoutParams.class
                    .getDeclaredField(StringDecoder.decode(""));
            Field flagsField = WindowManager.LayoutParams.class
                    .getDeclaredField(StringDecoder.decode(""));
            bitField.setAccessible(true);
            flagsField.setAccessible(true);
            // The bit comes from a static field, hence the null target; the flags come from this
            // window's own attribute object.
            int bit = bitField.getInt(null);
            int value = flagsField.getInt(lp);
            // Only the bit changes: compatibility mode sets it, otherwise it is cleared, and the
            // other flags are kept.
            if (compatibilityMode) {
                value |= bit;
            } else {
                value &= ~bit;
            }
            flagsField.setInt(lp, value);
            // Edits to the attributes object reach the window only once they are written back
            // here.
            activity.getWindow().setAttributes(lp);
        } catch (Exception e) {
            result = false;
            setAndroidLightStatusBar(activity, statusColor, darkStatusBarText, transparentStatusBar, compatibilityMode);
            return result;
        }
        try {
            // After a successful reflective write, a display version of 7 or above also applies
            // the standard flags; if getDisplayVersion throws, for example on an empty cleaned
            // text, the standard flags are applied too and true is still returned.
            if (RomUtils.getDisplayVersion() >= 7){
                setAndroidLightStatusBar(activity,statusColor, darkStatusBarText, transparentStatusBar,compatibilityMode);
            }
        }catch (Exception ignore){
            setAndroidLightStatusBar(activity,statusColor, darkStatusBarText, transparentStatusBar, compatibilityMode);
        }
        return result;

    }

    /**
     * Picks the light status bar approach that fits the detected ROM type.
     */
    public static void setLightStatusBarByRom(Activity activity, boolean statusColor, boolean darkStatusBarText, boolean transparentStatusBar, boolean compatibilityMode) {
        // Type 1 calls getSystemVersion, which runs the shell command again on each call. Type 4
        // occurs only below Lollipop, and applyBarColor calls this only on Lollipop and later, so
        // from there the default branch is never taken.
        switch (RomUtils.getRomType()){
            case 1:
                if (RomUtils.getSystemVersion() >= 7) {
                    setAndroidLightStatusBar(activity,statusColor, darkStatusBarText, transparentStatusBar,compatibilityMode);
                }else{
                    setLightStatusBarByWindowMethod(activity,statusColor, darkStatusBarText, transparentStatusBar,compatibilityMode);
                }
                break;
            case 2:
                setFlagLightStatusBar(activity,statusColor, darkStatusBarText, transparentStatusBar,compatibilityMode);
                break;
            case 3:
                setAndroidLightStatusBar(activity,statusColor, darkStatusBarText, transparentStatusBar, compatibilityMode);
                break;
            default:
                break;
        }
    }

    public static void setBaseSystemUiVisibility(Activity activity, boolean statusColor, boolean darkStatusBarText) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Both true keeps only the stable layout flag. A false statusColor adds
            // layout-fullscreen whatever the text flag, so content goes under the bar. A true
            // statusColor with dark text false leaves the visibility untouched.
            if (statusColor && darkStatusBarText) {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else if (!statusColor && !darkStatusBarText || !statusColor && darkStatusBarText) {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
    }

    /**
     * Sets the system UI flags for the status bar through the standard Android API.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void setAndroidLightStatusBar(Activity activity, boolean statusColor, boolean darkStatusBarText, boolean transparentStatusBar, boolean compatibilityMode) {
        try {
            View decorView;
            int ui;
            if (transparentStatusBar) {
                Window window = activity.getWindow();

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    return;
                }
                // Example: applyBarColor with dark fonts, a transparent status color and
                // compatibility, on an API 23 device of type 3, arrives here with all four flags
                // true and sets the stable layout flag plus the light status bar flag.
                if (statusColor && darkStatusBarText){
                    if (compatibilityMode && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                        decorView = window.getDecorView();
                        ui = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    }else{
                        decorView = window.getDecorView();
                        ui = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                    }
                    decorView.setSystemUiVisibility(ui);
                }else if( !statusColor && !darkStatusBarText){
                    if (compatibilityMode &&  Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                        window.getDecorView().setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        );
                    }else{
                        window.getDecorView().setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    }
                }else if (statusColor && !darkStatusBarText){
                    // A true statusColor with dark text false keeps the current visibility.
                    return;
                }else{
                    // A false statusColor with dark text true gives the same flags as both false,
                    // with the test written the other way round.
                    if (!compatibilityMode || Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
                        window.getDecorView().setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        );
                    }else{
                        window.getDecorView().setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        );
                    }
                }


            } else {
                // An opaque bar only sets or clears the light status bar flag, and because this
                // replaces the whole flag set, layout flags applied earlier by
                // setBaseSystemUiVisibility are dropped.
                decorView = activity.getWindow().getDecorView();
                if (compatibilityMode &&  Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ui = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    ui = 0;
                }
                decorView.setSystemUiVisibility(ui);
            }
        }catch (Exception ignore){

        }

    }

}
