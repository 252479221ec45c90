package app.paint.editor.navigation;

import android.app.Activity;

/**
 * The editor activity that is open.
 */
public final class ActivityHolder {
    public static Activity activity;
}
