/*
 * A dialog that cannot be cancelled. It uses a fixed layout, shows the current time from the app's
 * shared time source, and reports three events to callbacks the caller supplies. Showing it fires
 * onShow after the platform show. The confirm button closes it and then fires onConfirm, and the
 * back key fires onCancel. Any callback may be null and is then skipped.
 */
package app.client.core.vip.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import common.ui.widget.dialog.base.BaseDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.client.core.clock.TimeKeeper;
import sdk.feature.core.vip.LayoutIds;
import sdk.feature.core.vip.ViewIds;
import framework.core.app.impl.StringDecoder;

public final class ConfirmDialog extends BaseDialog {

    public final Function0<Unit> onShow;
    public final Function0<Unit> onConfirm;
    public final Function0<Unit> onCancel;

    public ConfirmDialog(Context context, Function0<Unit> onShow, Function0<Unit> onConfirm, Function0<Unit> onCancel) {
        super(context);
        this.onShow = onShow;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses still reach onBackPressed, which is where onCancel is raised.
        setCancelable(false);
        setContentView(LayoutIds.dialogPayLayout);

        // Both views are null-checked, so a layout without the button or the time text leaves that
        // part unwired.
        TextView confirm = findViewById(ViewIds.confirmButton);
        if (confirm != null) {
            confirm.setOnClickListener(this::onConfirmClicked);
        }
        TextView timeText = findViewById(ViewIds.timeText);
        if (timeText != null) {
            // The time is taken from TimeKeeper's time source rather than the system clock, in the
            // milliseconds that Date expects.
            timeText.setText(formatTime(TimeKeeper.INSTANCE.getTimeSource().currentTime()));
        }
    }

    private void onConfirmClicked(View view) {
        // Dismissing first means onConfirm runs with the dialog already closed.
        dismiss();
        if (onConfirm != null) onConfirm.invoke();
    }

    @Override
    public void show() {
        super.show();
        if (onShow != null) onShow.invoke();
    }

    @Override
    public void dismiss() {
        // The isShowing guard makes repeated dismiss calls do nothing, such as a confirm click
        // followed by the caller's own dismiss.
        if (isShowing()) {
            super.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (onCancel != null) onCancel.invoke();
    }

    public final String formatTime(long timeStamp) {
        // A new formatter is built on each call, from the decoded pattern and the device's default
        // locale.
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault());
        return format.format(new Date(timeStamp));
    }
}
