/*
 * Shows a plain alert with the simple dialog's title and message and one OK button that dismisses
 * the fragment; it has no presenter access, since it extends the AppCompat dialog fragment
 * directly.
 */
package app.core.main.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.calnofen.mindgptcts.R;

import androidx.appcompat.app.AlertDialog;

public final class SimpleDialogFragment extends androidx.appcompat.app.AppCompatDialogFragment {
	public static final void onDismissClick(SimpleDialogFragment simpleDialogFragment, DialogInterface dialogInterface, int i) {
		simpleDialogFragment.dismiss();
	}

	@Override
	public Dialog onCreateDialog(Bundle bundle) {
		AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.DialogTheme);
		builder.setMessage(R.string.simple_dialog_message);
		builder.setTitle(R.string.simple_dialog_title);
		builder.setPositiveButton(R.string.ok, (dialogInterface, i) -> onDismissClick(this, dialogInterface, i));
		return builder.create();
	}
}
