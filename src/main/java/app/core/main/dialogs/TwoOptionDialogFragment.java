package app.core.main.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import app.drawing.main.R;

import easn4w.at4.wzes.wwaszwtn;

public final class TwoOptionDialogFragment extends BaseDialogFragment {
	public static final void onFirstOptionClick(TwoOptionDialogFragment twoOptionDialogFragment, View view) {
		twoOptionDialogFragment.getController().zoomIn();
		twoOptionDialogFragment.zewar();
	}

	public static final void onDismissClick(TwoOptionDialogFragment twoOptionDialogFragment, DialogInterface dialogInterface, int i) {
		twoOptionDialogFragment.zewar();
	}

	public static final void onSecondOptionClick(TwoOptionDialogFragment twoOptionDialogFragment, View view) {
		twoOptionDialogFragment.getController().applySecondOption();
		twoOptionDialogFragment.zewar();
	}

	@Override
	public void ee7r6t6we(View view, Bundle bundle) {
		super.ee7r6t6we(view, bundle);
		LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.first_option);
		LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.second_option);
		linearLayout.setOnClickListener(view2 -> onFirstOptionClick(this, view2));
		linearLayout2.setOnClickListener(view2 -> onSecondOptionClick(this, view2));
	}

	@Override
	@SuppressLint({"InflateParams"})
	public Dialog wn8eenmds(Bundle bundle) {
		wwaszwtn.ezdes7 builder;
		View view = zderw().getLayoutInflater().inflate(R.layout.dialog_two_options, null);
		ee7r6t6we(view, bundle);
		builder = new wwaszwtn.ezdes7(mmdrsr8ws(), R.style.DialogTheme);
		builder.n4m(R.string.two_option_dialog_title);
		builder.zmn6na(view);
		builder.atas(R.string.close, (dialogInterface, i) -> onDismissClick(this, dialogInterface, i));
		return builder.ezdes7();
	}
}
