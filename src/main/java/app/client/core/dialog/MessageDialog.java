package app.client.core.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;


import app.base.base.main.ResourceIds;
import app.base.base.main.LayoutIds;
import app.web.module.StyleIds;

public final class MessageDialog extends AppCompatDialog {
    public final Builder builder;


    public static final class Builder {
        public String title;
        public String message;
        public String positiveText;
        public DialogInterface.OnClickListener positiveListener;
        public String negativeText;
        public DialogInterface.OnClickListener negativeListener;

        public final String getTitle() {
            return this.title;
        }

        public final String getMessage() {
            return this.message;
        }

        public final String getPositiveText() {
            return this.positiveText;
        }

        public final DialogInterface.OnClickListener getPositiveListener() {
            return this.positiveListener;
        }

        public final String getNegativeText() {
            return this.negativeText;
        }

        public final DialogInterface.OnClickListener getNegativeListener() {
            return this.negativeListener;
        }

        public final MessageDialog create() {
            return new MessageDialog(this.context, this);
        }

        public final MessageDialog show() {
            MessageDialog dialog = this.create();
            dialog.show();
            return dialog;
        }

        public final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public  Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public  Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public  Builder setPositive(String positiveText, DialogInterface.OnClickListener positiveListener) {
            this.positiveText = positiveText;
            this.positiveListener = positiveListener;
            return this;
        }

        public  Builder setNegative(String negativeText, DialogInterface.OnClickListener negativeListener) {
            this.negativeText = negativeText;
            this.negativeListener = negativeListener;
            return this;
        }

        // Default-argument bridge: bit 2 of flags drops the given listener
        public static Builder setNegativeButtonOptional(Builder builder, String text, DialogInterface.OnClickListener onClickListener, int flags, Object unused) {

            builder.setPositive(text, (flags & 2) != 0 ? null : onClickListener);
            return builder;
        }

        // Default-argument bridge: bit 2 of flags drops the given listener
        public static Builder setPositiveButtonOptional(Builder builder, String text, DialogInterface.OnClickListener onClickListener, int flags, Object unused) {
            builder.setNegative(text, (flags & 2) != 0 ? null : onClickListener);
            return builder;
        }


    }

    public static final void onPositiveClick(MessageDialog dialog, View view) {
        if (dialog.builder.getPositiveListener() == null) {
            dialog.dismiss();
        } else {
            DialogInterface.OnClickListener listener = dialog.builder.getPositiveListener();
            if (listener != null) {
                listener.onClick(dialog, -1);
            }

        }
    }

    public static final void onNegativeClick(MessageDialog dialog, View view) {
        if (dialog.builder.getNegativeListener() == null) {
            dialog.dismiss();
        } else {
            DialogInterface.OnClickListener listener = dialog.builder.getNegativeListener();
            if (listener != null) {
                listener.onClick(dialog, -1);
            }

        }
    }

    public MessageDialog(Context context, Builder builder) {
        super(context, StyleIds.dialogTheme);
        this.builder = builder;
        this.supportRequestWindowFeature(1);
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
    }


    public final void initViews() {
        this.setContentView(LayoutIds.dialogMessage);
        TextView tvTitle = (TextView) this.findViewById(ResourceIds.title);
        if (tvTitle != null){
            tvTitle.setText(this.builder.getTitle());
        }
        TextView tvMsg = (TextView) this.findViewById(ResourceIds.message);
        if (tvMsg != null){
            tvMsg.setText(this.builder.getMessage());
            CharSequence text = tvMsg.getText();
            boolean isEmpty;
            if (text != null && text.length() != 0) {
                isEmpty = false;
            } else {
                isEmpty = true;
            }

            if (isEmpty) {
                tvMsg.setVisibility(8);
            }
        }
        TextView tvNegative = (TextView) this.findViewById(ResourceIds.negative);
        if (tvNegative != null){
            tvNegative.setText(this.builder.getNegativeText());
            tvNegative.setOnClickListener(view->onNegativeClick(this, view));
        }
        TextView tvPositive = (TextView) this.findViewById( ResourceIds.positive);
        if (tvPositive != null){
            tvPositive.setText(this.builder.getPositiveText());
            tvPositive.setOnClickListener(view->onPositiveClick(this, view));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initViews();
    }

    @Override
    public void show() {
        super.show();
        Window window = this.getWindow();
        if (window == null) {
            return;
        }

        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }




}
