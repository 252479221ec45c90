package common.ui.widget.dialog.base;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

/**
 * Base of the app's plain dialogs.
 */
public class BaseDialog extends AppCompatDialog {

    public BaseDialog(Context context) {
        super(context);
    }
}
