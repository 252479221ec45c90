/*
 * Shows a non-cancelable dialog built from a custom layout with close and confirm buttons: close
 * dismisses it, and confirm calls the editor presenter's cancel. onCreateDialog inflates the view
 * and wires the buttons. onStart then restyles the shown dialog's window so it sits centered,
 * spans the full width and has a transparent frame.
 */
package app.core.main.dialogs;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.calnofen.mindgptcts.R;

import androidx.appcompat.app.AlertDialog;

public final class CenteredDialogFragment extends BaseDialogFragment {
	public static final void onConfirmClick(CenteredDialogFragment centeredDialogFragment, View view) {
		// Uses the presenter stored by BaseDialogFragment in onActivityCreated, which runs before
		// the user can tap.
		centeredDialogFragment.getController().cancel();
	}

	public static final void onCloseClick(CenteredDialogFragment centeredDialogFragment, View view) {
		centeredDialogFragment.dismiss();
	}

	@Override
	public void onStart() {
		super.onStart();
		View decorView = null;
		WindowManager.LayoutParams attributes = null;
		// Window settings are applied here because the dialog's window exists once the dialog is
		// being shown; each step is skipped if there is no dialog or window.
		Dialog dialog = getDialog();
		Window window = dialog == null ? null : dialog.getWindow();
		if (window != null) {
			attributes = window.getAttributes();
		}
		if (attributes != null) {
			attributes.gravity = Gravity.CENTER;
		}
		if (attributes != null) {
			attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
		}
		if (attributes != null) {
			attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
		}
		if (window != null) {
			window.setAttributes(attributes);
		}
		if (window != null) {
			// ColorDrawable(0) is fully transparent, so clearing both the window and the decor
			// view leaves only the layout's own background visible.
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
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder;
		builder = new AlertDialog.Builder(requireActivity(), R.style.CenteredDialogTheme);
		View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_centered, null);
		builder.setView(view);
		TextView close = (TextView) view.findViewById(R.id.close_button);
		TextView confirm = (TextView) view.findViewById(R.id.confirm_button);
		close.setOnClickListener(view1 -> onCloseClick(this, view1));
		confirm.setOnClickListener(view1 -> onConfirmClick(this, view1));
		// Back presses and outside taps do not close it; only the close button does.
		setCancelable(false);
		return builder.create();
	}
}
