/*
 * Shows a progress layout in a dialog that back presses and outside taps cannot close, and that
 * dismisses itself whenever the fragment pauses.
 */
package app.core.main.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import app.feature.account.LayoutResourceIds;
import app.core.main.StyleResourceIds;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public final class NonCancelableDialog extends DialogFragment {

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing here removes the fragment, so the dialog is not shown again when the host
        // resumes.
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), StyleResourceIds.THEME_ALT);
        builder.setView(LayoutResourceIds.PROGRESS);
        return builder.create();
    }
}
