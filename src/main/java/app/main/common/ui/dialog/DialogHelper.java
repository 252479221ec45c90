/*
 * A non-cancelable dialog whose content is a single ProgressBar. show(String) and setMessage only
 * store the text and set it as the title; the dialog itself appears only through the no-argument
 * show().
 */
package app.main.common.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

/** The loading dialog shown while a login request runs. */
public final class DialogHelper extends Dialog {

    public String message;

    public DialogHelper(Activity activity) {
        super(activity);
        setCancelable(false);
        setContentView(new ProgressBar(activity));
    }

    public void show(String message) {
        this.message = message;
        setTitle(message);
    }

    public void setMessage(String message) {
        show(message);
    }
}
