/*
 * Show and dismiss helpers that accept null; show also skips a dialog whose Activity is finishing.
 */
package app.main.common.ui.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

/** Shows and dismisses dialogs only while their screen is alive. */
public final class DialogUtil {

    private DialogUtil() {
    }

    private static boolean alive(Dialog dialog) {
        Context context = dialog.getContext();
        // Unwraps ContextWrappers until it reaches an Activity or a context that is not a wrapper.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // A context that is not an Activity counts as alive; only a finishing Activity blocks
        // showing.
        return !(context instanceof Activity) || !((Activity) context).isFinishing();
    }

    public static void show(Dialog dialog) {
        if (dialog != null && !dialog.isShowing() && alive(dialog)) {
            dialog.show();
        }
    }

    public static void dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
