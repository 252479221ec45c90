/*
 * Shows a blocking progress dialog: a themed Dialog with the progress layout that back presses and
 * outside touches cannot close, centered and sized to its content, and also kept in the dialog
 * field.
 */
package app.client.core.adapter;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import app.base.base.main.LayoutIds;
import app.chat.main.base.StyleIds;
import framework.core.app.impl.StringDecoder;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressDialogFragment extends DialogFragment {
    public Dialog dialog;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog2 = new Dialog(requireContext(), StyleIds.dialogTheme);
        this.dialog = dialog2;
        if (dialog2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }
        dialog2.setContentView(LayoutIds.dialogProgress);
        Dialog dialog4 = this.dialog;
        if (dialog4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }
        // With both cancel paths off, only a dismiss from code closes it.
        dialog4.setCancelable(false);
        Dialog dialog5 = this.dialog;
        if (dialog5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }
        dialog5.setCanceledOnTouchOutside(false);
        Dialog dialog6 = this.dialog;
        if (dialog6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }
        Window window = dialog6.getWindow();
        // Throws if the dialog has no window, which would stop the layout changes below.
        Intrinsics.checkNotNull(window);
        // 17 is Gravity.CENTER, which centers the dialog both ways.
        window.setGravity(17);
        window.setWindowAnimations(StyleIds.dialogAnimation);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Wrap-content on both axes makes the window shrink to the progress layout.
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The changed attributes take effect only once they are set back on the window.
        window.setAttributes(attributes);
        Dialog dialog7 = this.dialog;
        if (dialog7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }
        return dialog7;
    }
}
