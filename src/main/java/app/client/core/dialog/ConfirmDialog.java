/*
 * Shows a confirmation dialog. Its body is built from four lines of decoded text, each sized 12dp,
 * and it has confirm and cancel buttons. The constructor inflates the layout and hands the
 * resulting view to BaseDialog. onCreate then fills the text and wires the two buttons. Confirm
 * closes the dialog and then runs the stored action, while cancel only closes it.
 */
package app.client.core.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import clickkit.view.core.ext.ClickExtensions;

import framework.core.app.impl.StringDecoder;
import common.ui.widget.dialog.base.BaseDialog;
import app.base.base.main.ResourceIds;
import app.base.base.main.LayoutIds;

public final class ConfirmDialog extends BaseDialog {
    /**
     * The action runs only from the confirm button, and always after dismiss has been called.
     */
    public final Function0<Unit> action;

    public final Function0<Unit> getAction() {
        return this.action;
    }

    public ConfirmDialog(Context context, Function0<Unit> action) {

        // inflate with a non-null root attaches the layout to that root and returns it, so
        // BaseDialog receives the new FrameLayout that wraps the dialog layout.
        super(context, LayoutInflater.from(context).inflate(LayoutIds.dialogConfirm, new FrameLayout(context)), false);
        this.action = action;
    }



    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Each append is followed by setFontSize, which styles only that segment, and appendLine
        // ends the line. create() then writes the combined spans into the content TextView.
        SpanUtils spanUtils = SpanUtils.with((TextView)this.findViewById(ResourceIds.content));
        spanUtils.append(StringDecoder.decode(""));
        spanUtils.setFontSize(12, true);
        spanUtils.appendLine();
        spanUtils.append(StringDecoder.decode(""));
        spanUtils.setFontSize(12, true);
        spanUtils.appendLine();
        spanUtils.append(StringDecoder.decode(""));
        spanUtils.setFontSize(12, true);
        spanUtils.appendLine();
        spanUtils.append(StringDecoder.decode(""));
        spanUtils.setFontSize(12, true);
        spanUtils.appendLine();
        spanUtils.create();

        View target = this.findViewById(ResourceIds.confirm);
        long interval = 0L;
        // The dialog is dismissed before the action runs, so the action always starts with this
        // dialog already closing.
        ClickExtensions.onSingleClick(target, ClickExtensions.DEFAULT_INTERVAL, new Function1() {
            public Object invoke(Object view) {
                this.onClick((View)view);
                return Unit.INSTANCE;
            }

            public final void onClick(View it) {
                ConfirmDialog.this.dismiss();
                ConfirmDialog.this.getAction().invoke();
            }
        });

        target = this.findViewById(ResourceIds.cancel);
        interval = 0L;
        ClickExtensions.onSingleClick(target, ClickExtensions.DEFAULT_INTERVAL, new Function1() {
            public Object invoke(Object view) {
                this.onClick((View)view);
                return Unit.INSTANCE;
            }

            public final void onClick(View it) {
                ConfirmDialog.this.dismiss();
            }
        });
    }
}
