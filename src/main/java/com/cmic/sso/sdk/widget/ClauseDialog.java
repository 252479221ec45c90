/*
 * A plain Dialog subclass that adds nothing beyond the context constructor.
 */
package com.cmic.sso.sdk.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * 授权页条款弹窗。
 */
public class ClauseDialog extends Dialog {

    public ClauseDialog(Context context) {
        super(context);
    }
}
