/*
 * Shows a two-button confirmation dialog built from a layout resource, with its title, message and
 * button labels set after creation. onCreate looks up the views and wires each button to notify
 * the optional Callback and then dismiss. The setters and adjustWidth therefore work only once
 * Dialog has run onCreate, which happens on the first show() or create(). adjustWidth sizes the
 * container to the screen width minus a 50dp margin, converted to pixels with dpToPx.
 */
package browser.sdk.core.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.web.module.LayoutIds;
import app.web.module.StyleIds;
import app.web.module.ViewIds;

public class ConfirmDialog extends Dialog {
    public LinearLayout container;
    public TextView titleView;
    public TextView messageText;
    public TextView cancelText;
    public TextView confirmText;
    /**
     * Kept apart from the Dialog's own context because adjustWidth passes it to dpToPx to read the
     * screen density.
     */
    public Activity hostActivity;

    public interface Callback {
        void onCancel();
        void onConfirm();
    }

    public ConfirmDialog(Activity host) {
        super(host, StyleIds.dialogTheme);
        hostActivity = host;
    }

    /**
     * May stay null, since both click handlers check it. Only the two button clicks reach it, not
     * other ways of closing the dialog.
     */
    public Callback listener;

    public void setListener(Callback listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.confirmDialog);
        container = (LinearLayout) findViewById(ViewIds.dialogContainer);
        titleView = (TextView) findViewById(ViewIds.dialogTitle);
        messageText = (TextView) findViewById(ViewIds.dialogMessage);
        cancelText = (TextView) findViewById(ViewIds.dialogCancel);
        confirmText = (TextView) findViewById(ViewIds.dialogConfirm);
        // Each button notifies the listener first and dismisses afterwards; with no listener set,
        // a click only dismisses.
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onCancel();
                dismiss();
            }
        });
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onConfirm();
                dismiss();
            }
        });
    }

    @Override
    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void setMessage(String message) {
        messageText.setText(message);
    }

    public void adjustWidth() {
        // The cast needs the container's parent in the layout to give it FrameLayout parameters.
        // Example: a 1080 px wide screen at density 3 gives 1080 - 150 = 930 px.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) container
                .getLayoutParams();
        int width = getContext().getResources().getDisplayMetrics().widthPixels;
        lp.width = width - dpToPx(hostActivity, 50);
        container.setGravity(Gravity.CENTER);
        container.setLayoutParams(lp);
    }

    public void setCancelText(int textResId) {
        cancelText.setText(textResId);
    }

    public void setConfirmText(int textResId) {
        confirmText.setText(textResId);
    }

    public final int dpToPx(Context context, float dp) {
        final float densityScale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 50dp at
        // density 2.75 gives 137.5 + 0.5 = 138.
        return (int) (dp * densityScale + 0.5f);
    }
}
