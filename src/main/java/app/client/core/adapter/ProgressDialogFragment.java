package app.client.core.adapter;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import app.base.base.main.ResourceIds2;
import app.client.core.main.StyleRes;
import framework.core.app.impl.StringDecoder;

import easn4w.zmn6na.d877mdtae.d877mdtae;

import nrttw6azm.mm.d877mdtae.sm;

public final class ProgressDialogFragment extends d877mdtae {
    public Dialog dialog;

    @Override
    public Dialog wn8eenmds(Bundle savedInstanceState) {
        Dialog dialog2 = new Dialog(mmdrsr8ws(), StyleRes.dialogTheme);
        this.dialog = dialog2;
        if (dialog2 == null) {
            sm.wn6(StringDecoder.decode(""));
            throw null;
        }
        dialog2.setContentView(ResourceIds2.resourceId35);
        Dialog dialog4 = this.dialog;
        if (dialog4 == null) {
            sm.wn6(StringDecoder.decode(""));
            throw null;
        }
        dialog4.setCancelable(false);
        Dialog dialog5 = this.dialog;
        if (dialog5 == null) {
            sm.wn6(StringDecoder.decode(""));
            throw null;
        }
        dialog5.setCanceledOnTouchOutside(false);
        Dialog dialog6 = this.dialog;
        if (dialog6 == null) {
            sm.wn6(StringDecoder.decode(""));
            throw null;
        }
        Window window = dialog6.getWindow();
        sm.at4(window);
        window.setGravity(17);
        window.setWindowAnimations(StyleRes.dialogAnimation);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = -2;
        attributes.height = -2;
        window.setAttributes(attributes);
        Dialog dialog7 = this.dialog;
        if (dialog7 == null) {
            sm.wn6(StringDecoder.decode(""));
            throw null;
        }
        return dialog7;
    }
}
