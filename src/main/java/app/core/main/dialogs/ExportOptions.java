/*
 * A dialog fragment that explains why a storage or camera permission is wanted. On OK it requests
 * the given permissions from the host activity with the given request code, and Cancel only
 * dismisses it. create sets the three fields on a new instance. After recreation the system
 * rebuilds the fragment with default fields. onSaveInstanceState writes the fields out and
 * onCreateDialog reads them back, so the same explanation and request survive.
 */
package app.core.main.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.app.ActivityCompat;

import app.core.main.StyleResourceIds;
import app.feature.account.ResourceIds;

/**
 * Tells why a permission is needed before asking for it; the positive button asks.
 */
public final class ExportOptions extends AppCompatDialogFragment {
    /**
     * These defaults hold until create or a saved state replaces them.
     */
    public Option option = Option.STORAGE;
    public String[] permissions = new String[0];
    public int requestCode;

    /** What the permission is asked for; each with its explanation. */
    public enum Option {
        STORAGE(ResourceIds.PERMISSION_STORAGE_MESSAGE),
        CAMERA(ResourceIds.PERMISSION_CAMERA_MESSAGE);

        public final int message;

        Option(int message) {
            this.message = message;
        }
    }

    public static ExportOptions create(Option option, String[] permissions, int requestCode) {
        ExportOptions dialog = new ExportOptions();
        dialog.option = option;
        dialog.permissions = permissions;
        dialog.requestCode = requestCode;
        return dialog;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The option is stored by its enum name, because Option.valueOf in onCreateDialog needs
        // that exact name back.
        outState.putString("option", option.name());
        outState.putStringArray("permissions", permissions);
        outState.putInt("requestCode", requestCode);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A recreated fragment starts with STORAGE, no permissions and code 0. The saved values
        // must be restored before the message is chosen and the button is wired.
        if (savedInstanceState != null) {
            option = Option.valueOf(savedInstanceState.getString("option"));
            permissions = savedInstanceState.getStringArray("permissions");
            requestCode = savedInstanceState.getInt("requestCode");
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), StyleResourceIds.THEME);
        builder.setTitle(ResourceIds.PERMISSION_TITLE);
        builder.setMessage(option.message);
        builder.setPositiveButton(android.R.string.ok, (dialog, which) ->
                ActivityCompat.requestPermissions(requireActivity(), permissions, requestCode));
        builder.setNegativeButton(android.R.string.cancel, (DialogInterface.OnClickListener) null);
        return builder.create();
    }
}
