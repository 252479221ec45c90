/*
 * AppCompat dialog base whose second constructor sets the content and cancelability in one step.
 */
package common.ui.widget.dialog.base;

import android.content.Context;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;

/**
 * Base of the app's plain dialogs.
 */
public class BaseDialog extends AppCompatDialog {

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, View content, boolean cancelable) {
        super(context);
        // Must run before setContentView, because requesting a window feature after content is set
        // throws.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(content);
        setCancelable(cancelable);
    }
}
