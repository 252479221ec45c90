package app.core.main.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import app.drawing.main.R;

import easn4w.at4.wzes.wwaszwtn;

public final class SimpleDialogFragment extends easn4w.at4.wzes.z7smr {
	public static final void onDismissClick(SimpleDialogFragment simpleDialogFragment, DialogInterface dialogInterface, int i) {
		simpleDialogFragment.zewar();
	}

	@Override
	public Dialog wn8eenmds(Bundle bundle) {
		wwaszwtn.ezdes7 builder = new wwaszwtn.ezdes7(mmdrsr8ws(), R.style.DialogTheme);
		builder.m7d(R.string.simple_dialog_message);
		builder.n4m(R.string.simple_dialog_title);
		builder.wzes(R.string.ok, (dialogInterface, i) -> onDismissClick(this, dialogInterface, i));
		return builder.ezdes7();
	}
}
