/*
 * Asks the user to confirm before opening a link. Companion.newInstance stores the url in the
 * fragment arguments, and onCreate reads it back into the url field. The positive button starts an
 * activity with an Intent whose data Uri is a decoded prefix joined with that url, and cancel just
 * closes the dialog.
 */
package app.core.main.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.feature.account.ResourceIds;
import app.core.main.StyleResourceIds;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import framework.core.app.impl.StringDecoder;

public final class OpenLinkDialog extends AppCompatDialogFragment {

    public static final Companion Companion = new Companion(null);

    /**
     * Set in onCreate; if the arguments lack the key it is null, and stringPlus then renders it as
     * the text "null".
     */
    public String url;

    public final static class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final OpenLinkDialog create(String url) { return newInstance(url); }

        public final OpenLinkDialog newInstance(String url) {
            OpenLinkDialog dialog = new OpenLinkDialog();
            Bundle arguments = androidx.core.os.BundleKt.bundleOf(TuplesKt.to(StringDecoder.decode(""), url));
            dialog.setArguments(arguments);
            return dialog;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = requireArguments();
        url = arguments.getString(StringDecoder.decode(""));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), StyleResourceIds.THEME);
        builder.setMessage(ResourceIds.OPEN_LINK_MESSAGE);
        builder.setPositiveButton(ResourceIds.OPEN_LINK_POSITIVE, (dialog, which) -> {
            // If no installed app can handle the intent, startActivity throws
            // ActivityNotFoundException.
            startActivity(new Intent(StringDecoder.decode(""), Uri.parse(Intrinsics.stringPlus(StringDecoder.decode(""), url))));
        });
        // A null listener still closes the dialog, because AlertDialog dismisses itself after any
        // button click.
        builder.setNegativeButton(android.R.string.cancel, (DialogInterface.OnClickListener) null);
        return builder.create();
    }

}
