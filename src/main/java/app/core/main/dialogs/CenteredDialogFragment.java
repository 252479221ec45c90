package app.core.main.dialogs;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.drawing.main.R;

import easn4w.at4.wzes.wwaszwtn;

public final class CenteredDialogFragment extends BaseDialogFragment {
	public static final void onConfirmClick(CenteredDialogFragment centeredDialogFragment, View view) {
		centeredDialogFragment.getController().cancel();
	}

	public static final void onCloseClick(CenteredDialogFragment centeredDialogFragment, View view) {
		centeredDialogFragment.zewar();
	}

	@Override
	public void t8dz4e() {
		super.t8dz4e();
		View decorView = null;
		WindowManager.LayoutParams attributes = null;
		Dialog dialog = a6wa4m();
		Window window = dialog == null ? null : dialog.getWindow();
		if (window != null) {
			attributes = window.getAttributes();
		}
		if (attributes != null) {
			attributes.gravity = 17;
		}
		if (attributes != null) {
			attributes.width = -1;
		}
		if (attributes != null) {
			attributes.height = -2;
		}
		if (window != null) {
			window.setAttributes(attributes);
		}
		if (window != null) {
			window.setBackgroundDrawable(new ColorDrawable(0));
		}
		if (window != null) {
			decorView = window.getDecorView();
		}
		if (decorView != null) {
			decorView.setBackgroundDrawable(new ColorDrawable(0));
		}
	}

	@Override
	public Dialog wn8eenmds(Bundle savedInstanceState) {
		wwaszwtn.ezdes7 builder;
		builder = new wwaszwtn.ezdes7(zderw(), R.style.CenteredDialogTheme);
		View view = zderw().getLayoutInflater().inflate(R.layout.dialog_centered, null);
		builder.zmn6na(view);
		TextView close = (TextView) view.findViewById(R.id.close_button);
		TextView confirm = (TextView) view.findViewById(R.id.confirm_button);
		close.setOnClickListener(view1 -> onCloseClick(this, view1));
		confirm.setOnClickListener(view1 -> onConfirmClick(this, view1));
		s8ssz7n(false);
		return builder.ezdes7();
	}
}
