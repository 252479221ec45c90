package app.chat.client.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.base.base.main.BaseDialog;
import chatbot.app.main.base.ResourceIds;
import app.chat.client.ui.LayoutIds;

public abstract class ConfirmDialog extends BaseDialog {

    public ConfirmDialog(Context context) {
        super(context, LayoutInflater.from(context).inflate(LayoutIds.confirmDialog, new FrameLayout(context)), false);
    }

    public abstract void onConfirm();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(ResourceIds.cancelButton)).setOnClickListener(view -> onCancelClick(this, view));
        ((TextView) findViewById(ResourceIds.confirmButton)).setOnClickListener(view -> onConfirmClick(this, view));
    }

    public static final void onCancelClick(ConfirmDialog dialog, View view) {
        dialog.dismiss();
    }

    public static final void onConfirmClick(ConfirmDialog dialog, View view) {
        dialog.onConfirm();
        dialog.dismiss();
    }
}
