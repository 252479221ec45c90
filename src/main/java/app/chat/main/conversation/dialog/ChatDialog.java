/*
 * A DialogFragment that builds its own themed Dialog from the prompt layout, centres it, makes it
 * full width, and wires a close button and a confirm button. Confirming asks the VIP service to
 * sync its state for the current context, then dismisses; closing only dismisses.
 */
package app.chat.main.conversation.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import framework.core.app.impl.StringDecoder;
import app.chat.main.base.LayoutIds;
import app.chat.main.base.StyleIds;
import app.chat.main.base.ViewIds;
import app.base.common.service.VipServiceHolder;

public class ChatDialog extends DialogFragment {

    public Dialog dialog;

    /**
     * This needs the dialog's content view to be set already, because it looks the buttons up by
     * id.
     */
    public final void bindClickListeners(Dialog dialog) {
        dialog.findViewById(ViewIds.closeButton).setOnClickListener(v -> {
            dismiss();
        });

        dialog.findViewById(ViewIds.confirmButton).setOnClickListener(v -> {
            // getContext() is null once the fragment is detached, so the sync is skipped in that
            // case, while the dismissal still happens.
            if (getContext() != null)
                VipServiceHolder.getInstance().syncVipState(getContext(), StringDecoder.decode(""));
            dismiss();
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is also stored in the field, so it stays reachable after creation.
        dialog = new Dialog(getContext(), StyleIds.dialogTheme);
        dialog.setContentView(LayoutIds.dialogPrompt);
        dialog.setCancelable(true);
        // Back presses and touches outside the dialog close it without running the confirm action.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // 设置显示动画
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(StyleIds.dialogAnimation);
        WindowManager.LayoutParams wl = window.getAttributes();
        // 以下这两句是为了保证按钮可以水平满屏
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // 设置显示位置
        window.setAttributes(wl);

        // The listeners are bound last, after setContentView, so the button lookups can succeed.
        bindClickListeners(dialog);
        return dialog;
    }
}
