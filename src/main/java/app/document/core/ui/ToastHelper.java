/*
 * Tracks at most one toast at a time. Each show call first cancels the toast made last, then
 * builds a new one with Toast.makeText and stores it in the shared static lastToast before
 * returning it. The caller still has to call show() on the returned toast for it to appear.
 */
package app.document.core.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

import framework.core.app.impl.StringDecoder;

@SuppressLint("ShowToast")
public final class ToastHelper {
    public static final ToastHelper INSTANCE = new ToastHelper();

    /**
     * Shared by every caller and null until the first toast is made, so cancelLast does nothing
     * before then.
     */
    public static Toast lastToast;

    public final void cancelLast() {
        Toast toast = lastToast;
        if (toast != null) {
            if (toast == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                throw null;
            }
            toast.cancel();
        }
    }

    public static final Toast show(Context context, String str, int duration) {
        INSTANCE.cancelLast();
        Toast t = Toast.makeText(context, str, duration);
        lastToast = t;
        if (t == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }
        return t;
    }

    public static final Toast makeToast(Context context, String str, int duration) { return show(context, str, duration); }

    /**
     * The resource-id overload goes to showResource, which matches show except that its text comes
     * from a string resource.
     */
    public static final Toast makeToast(Context context, int resId, int duration) { return showResource(context, resId, duration); }

    public static final Toast showResource(Context context, int resId, int duration) {
        INSTANCE.cancelLast();
        Toast t = Toast.makeText(context, resId, duration);
        lastToast = t;
        if (t == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }
        return t;
    }
}
