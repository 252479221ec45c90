/*
 * Offers two tappable rows and a Close button: the first row asks the editor presenter to zoom in,
 * the second asks it to apply its second option, and each then dismisses the dialog.
 * onCreateDialog inflates the layout and calls onViewCreated on it directly to wire the rows
 * before handing the view to the builder.
 */
package app.core.main.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.calnofen.mindgptcts.R;

import androidx.appcompat.app.AlertDialog;

public final class TwoOptionDialogFragment extends BaseDialogFragment {
	public static final void onFirstOptionClick(TwoOptionDialogFragment twoOptionDialogFragment, View view) {
		twoOptionDialogFragment.getController().zoomIn();
		twoOptionDialogFragment.dismiss();
	}

	public static final void onDismissClick(TwoOptionDialogFragment twoOptionDialogFragment, DialogInterface dialogInterface, int i) {
		twoOptionDialogFragment.dismiss();
	}

	public static final void onSecondOptionClick(TwoOptionDialogFragment twoOptionDialogFragment, View view) {
		twoOptionDialogFragment.getController().applySecondOption();
		twoOptionDialogFragment.dismiss();
	}

	@Override
	public void onViewCreated(View view, Bundle bundle) {
		super.onViewCreated(view, bundle);
		LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.first_option);
		LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.second_option);
		linearLayout.setOnClickListener(view2 -> onFirstOptionClick(this, view2));
		linearLayout2.setOnClickListener(view2 -> onSecondOptionClick(this, view2));
	}

	@Override
	@SuppressLint({"InflateParams"})
	public Dialog onCreateDialog(Bundle bundle) {
		AlertDialog.Builder builder;
		// The view is inflated with no parent because the AlertDialog places it itself; the lint
		// warning for that is suppressed above.
		View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_two_options, null);
		onViewCreated(view, bundle);
		builder = new AlertDialog.Builder(requireContext(), R.style.DialogTheme);
		builder.setTitle(R.string.two_option_dialog_title);
		builder.setView(view);
		// Close only dismisses and makes no presenter call.
		builder.setNegativeButton(R.string.close, (dialogInterface, i) -> onDismissClick(this, dialogInterface, i));
		return builder.create();
	}
}
