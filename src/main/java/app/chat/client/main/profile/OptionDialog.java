/*
 * Base for a three-button dialog. onCreate wires the no, yes and cancel views to static handlers.
 * The no and yes handlers each report a choice string to the subclass through reportChoice, store
 * false or true in a SPUtils preference store, and then dismiss. Cancel only dismisses, reporting
 * nothing and writing no preference. Subclasses implement reportChoice to react to the choice.
 */
package app.chat.client.main.profile;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;

import framework.core.app.impl.StringDecoder;
import common.ui.widget.dialog.base.BaseDialog;
import app.base.base.main.LayoutIds;
import app.base.base.main.ResourceIds;

public abstract class OptionDialog extends BaseDialog {
    public OptionDialog(Context context) {
        // Because a non-null root is given, inflate attaches the layout to the new FrameLayout and
        // returns that FrameLayout, which is what BaseDialog receives.
        super(context, LayoutInflater.from(context)
                .inflate(LayoutIds.optionDialog, new FrameLayout(context)), false);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        TextView txtNo = (TextView) findViewById(ResourceIds.noButton);
        TextView txtYes = (TextView) findViewById(ResourceIds.yesButton);
        TextView txtCancel = (TextView) findViewById(ResourceIds.cancelButton);
        txtNo.setOnClickListener(v -> onNoClick(this, v));
        txtYes.setOnClickListener(v -> onYesClick(this, v));
        txtCancel.setOnClickListener(v -> onCancelClick(this, v));
    }

    public abstract void reportChoice(String choice);

    public static final void onNoClick(OptionDialog dialog, View v) {
        // The choice is reported before the preference write and the dismissal, so reportChoice
        // runs while the dialog is still showing.
        dialog.reportChoice(StringDecoder.decode(""));
        SPUtils.getInstance(StringDecoder.decode("")).put(StringDecoder.decode(""), false);
        dialog.dismiss();
    }

    public static final void onYesClick(OptionDialog dialog, View v) {
        dialog.reportChoice(StringDecoder.decode(""));
        SPUtils.getInstance(StringDecoder.decode("")).put(StringDecoder.decode(""), true);
        dialog.dismiss();
    }

    public static final void onCancelClick(OptionDialog dialog, View v) {
        dialog.dismiss();
    }
}
