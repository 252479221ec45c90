/*
 * Shows a themed alert with a fixed title and message whose only button closes it; it keeps no
 * state and takes no arguments.
 */
package app.core.main.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import app.feature.account.ResourceIds;
import app.core.main.StyleResourceIds;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

public final class InfoDialog extends AppCompatDialogFragment {


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), StyleResourceIds.THEME);
        builder.setMessage(ResourceIds.INFO_MESSAGE);
        builder.setTitle(ResourceIds.INFO_TITLE);
        // Dismissing the fragment, not just the dialog, also removes it from the fragment manager.
        builder.setPositiveButton(ResourceIds.INFO_OK, (dialog, which) -> dismiss());
        return builder.create();
    }

}
