/*
 * Shows the dialogs a browser screen needs and sends each answer back to the caller. A retry
 * question answers a DialogCallback, and geolocation and media permission prompts built on
 * ConfirmDialog answer WebView's GeolocationPermissions.Callback and PermissionRequest. The page's
 * alert, confirm and prompt answer a JsResult or JsPromptResult. The helpers are static, share no
 * state and can be called in any order, but each shows a dialog, so it must run on the main thread
 * with a context able to show windows, such as an Activity. A page stays blocked until its
 * JsResult is confirmed or cancelled, which is why every button and the cancel path settle it.
 */
package app.browser.main.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.widget.EditText;

import app.web.module.StringIds;
import browser.sdk.core.dialog.ConfirmDialog;

import java.util.Enumeration;
import java.util.Vector;

import framework.core.app.impl.StringDecoder;

public class DialogHelper {

    /**
     * One method for each way out of the retry dialog: onConfirm for the positive button, onDeny
     * for the negative one, onCancel for Back or a touch outside.
     */
    public interface DialogCallback {
        void onConfirm();

        void onDeny();

        void onCancel();
    }

    /**
     * callback must not be null; the click and cancel listeners call it, and each dismissal
     * produces one of its three methods.
     */
    public static void showRetryDialog(final Context context, final DialogCallback callback) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(StringIds.retryDialogTitle));
        builder.setMessage(context.getString(StringIds.retryDialogMessage));
        builder.setPositiveButton(StringIds.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callback.onConfirm();
            }
        });
        builder.setNegativeButton(StringIds.retryDialogCancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callback.onDeny();
            }
        });
        // The cancel listener runs on Back or an outside touch but not after a button click, which
        // dismisses rather than cancels, so no answer is reported twice.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                callback.onCancel();
            }
        });
        builder.show();
    }

    /**
     * Asks whether the origin may use geolocation and reports the answer to the callback.
     */
    public static final void showGeolocationPrompt(Activity activity,
                                                   String message,
                                                   final GeolocationPermissions.Callback geoCallback) {
        final ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.show();

        // The message argument serves as the origin too: it is shown in the text and passed as the
        // origin to every invoke call.
        dialog.setMessage(message + " " + activity.getResources().getString(StringIds.geolocationPrompt));
        dialog.setConfirmText(StringIds.geolocationAllow);
        dialog.setCancelText(StringIds.geolocationDeny);
        dialog.adjustWidth();
        // Outside touches are ignored, so the dialog closes only through Back or one of its two
        // buttons, each of which answers the callback.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back dismisses and denies; returning false leaves the key event to the default
                // handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    if (geoCallback != null) {
                        geoCallback.invoke(message, false, false);
                    }
                }
                return false;
            }
        });

        dialog.setListener(new ConfirmDialog.Callback() {
            @Override
            public void onConfirm() {
                // invoke(origin, allow, retain): allowing also asks WebView to remember the
                // choice, while a denial is not retained, so the page may ask again later.
                if (geoCallback != null)
                    geoCallback.invoke(message, true, true);
            }

            @Override
            public void onCancel() {
                if (geoCallback != null)
                    geoCallback.invoke(message, false, false);
            }
        });
    }

    /**
     * Asks whether the requested resources may be used; only the first two labels are shown.
     *
     * @param activity
     * @param myRequest
     */
    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static final void showMediaPermissionPrompt(Activity activity,
                                                       final PermissionRequest myRequest) {
        // A null request gets no dialog and no answer.
        if (myRequest == null) {
            return;
        }
        String[] resource = myRequest.getResources();
        Vector<String> resourceText = new Vector<>();
        final Vector<String> shownResources = new Vector<>();
        for (String str : resource) {
            // The label count taken before matching tells, after the checks, whether this resource
            // matched one of the three decoded names.
            int labelCount = resourceText.size();
            if (str.equals(StringDecoder.decode(""))) {
                resourceText.add(activity.getResources().getString(StringIds.primaryResourceLabel));
            } else if (str.equals(StringDecoder.decode(""))) {
                resourceText.add(activity.getResources().getString(StringIds.secondaryResourceLabel));
            } else if (str.equals(StringDecoder.decode(""))) {
                resourceText.add(activity.getResources().getString(StringIds.tertiaryResourceLabel));
            }
            // Only resources that produced a label are kept, at most two; e.g. three matching
            // resources give three labels but only the first two resources here.
            if (resourceText.size() > labelCount && shownResources.size() < 2) {
                shownResources.add(str);
            }
        }
        // When no resource was recognised, no dialog is shown.
        if (resourceText.isEmpty()) {
            return;
        }
        // The first label always exists after the check above; a second, if any, follows a decoded
        // string, and labels beyond it are left out.
        Enumeration elements = resourceText.elements();
        StringBuilder content = new StringBuilder((String) elements.nextElement());
        if (elements.hasMoreElements()) {
            content.append(StringDecoder.decode(""));
            content.append((String) elements.nextElement());
        }
        // The origin is joined straight to the label text, with nothing inserted between them.
        String message = myRequest.getOrigin() + content.toString();

        final ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.show();

        dialog.setMessage(message);
        dialog.setConfirmText(StringIds.permissionAllow);
        dialog.setCancelText(StringIds.permissionDeny);
        dialog.adjustWidth();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    // Back denies the whole request, including resources that were never shown.
                    myRequest.deny();
                }
                return false;
            }
        });

        dialog.setListener(new ConfirmDialog.Callback() {

            @Override
            public void onConfirm() {
                // Grants only the resources behind the shown labels; the array is never empty,
                // since the first labelled resource is always kept.
                myRequest.grant(shownResources.toArray(new String[0]));
            }

            @Override
            public void onCancel() {
                myRequest.deny();
            }
        });

    }

    /**
     * Alert dialog for a web page, e.g. when the page calls alert()
     */
    public static void showAlert(Context context, String title, String message, final JsResult jsResult) {
        // A null or empty title or message is left unset rather than shown as blank text.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        // OK confirms, and the only other exit, cancel, cancels; jsResult must not be null.
        builder.setPositiveButton(StringIds.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                jsResult.confirm();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                jsResult.cancel();
            }
        });
        builder.show();
    }

    /**
     * Confirm dialog for a web page, e.g. when the page calls confirm()
     */
    public static final void showConfirm(Context context, String title, String message, final JsResult jsResult) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        // The positive button confirms, so the page's confirm() returns true; the negative button
        // and cancel both make it return false.
        builder.setPositiveButton(StringIds.confirmPositive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                jsResult.confirm();
            }
        });
        builder.setNegativeButton(StringIds.confirmNegative, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                jsResult.cancel();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                jsResult.cancel();
            }
        });
        builder.show();
    }

    /**
     * Prompt dialog for a web page, e.g. when the page calls prompt()
     */
    public static final void showPrompt(Context context, String title, String message, String defaultValue, final JsPromptResult jsResult) {
        // The field starts with the page's default text; TextView.setText treats null as empty.
        final EditText input = new EditText(context);
        input.setText(defaultValue);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        builder.setView(input);
        builder.setPositiveButton(StringIds.confirmPositive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The text is read when OK is pressed, so the user's edits become prompt()'s
                // return value; cancelling makes prompt() return null.
                jsResult.confirm(input.getText().toString());
            }
        });
        builder.setNegativeButton(StringIds.confirmNegative, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                jsResult.cancel();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                jsResult.cancel();
            }
        });
        builder.show();
    }

}
