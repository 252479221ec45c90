/*
 * Shows a plain alert with the confirm title and message and a single OK button whose handler
 * dismisses the fragment; it needs no presenter, so it extends the AppCompat dialog fragment
 * directly.
 */
package app.core.main.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.calnofen.mindgptcts.R;

import androidx.appcompat.app.AlertDialog;

public final class ConfirmDialogFragment extends androidx.appcompat.app.AppCompatDialogFragment {
	public static final void onConfirmClick(ConfirmDialogFragment confirmDialogFragment, DialogInterface dialogInterface, int i) {
		confirmDialogFragment.dismiss();
	}

	@Override
	public Dialog onCreateDialog(Bundle bundle) {
		AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.DialogTheme);
		builder.setMessage(R.string.confirm_dialog_message);
		builder.setTitle(R.string.confirm_dialog_title);
		builder.setPositiveButton(R.string.ok, (dialogInterface, i) -> onConfirmClick(this, dialogInterface, i));
		return builder.create();
	}
}
