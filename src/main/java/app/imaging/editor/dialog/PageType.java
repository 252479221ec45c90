/*
 * A one-button text dialog. create fills in the kind and two string resource ids, and
 * onCreateDialog builds an AlertDialog in the shared theme from them, adding the platform alert
 * icon only for WARNING. The OK button dismisses the fragment.
 */
package app.imaging.editor.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import app.core.main.StyleResourceIds;

/**
 * A page of text (help, privacy, terms) shown as a dialog with a title and one button.
 */
public final class PageType extends AppCompatDialogFragment {
    public Kind kind = Kind.DEFAULT;
    /**
     * These are string resource ids, handed to the int overloads of setTitle and setMessage.
     */
    public int title;
    public int body;

    public enum Kind {
        DEFAULT,
        WARNING
    }

    public static PageType create(Kind kind, int title, int body) {
        PageType dialog = new PageType();
        dialog.kind = kind;
        dialog.title = title;
        dialog.body = body;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), StyleResourceIds.THEME);
        builder.setTitle(title);
        builder.setMessage(body);
        if (kind == Kind.WARNING) {
            builder.setIcon(android.R.drawable.ic_dialog_alert);
        }
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> dismiss());
        return builder.create();
    }
}
