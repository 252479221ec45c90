/*
 * Asks the user to confirm saving a Uri and reports the answer to the controller.
 * Companion.newInstance packs the Uri, in string form, and a position into the arguments, and
 * onCreate parses them back into fields. The positive button passes both to
 * getController().onSaveUriConfirmed, and cancel closes without a callback.
 */
package app.core.main.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;

import app.feature.account.ResourceIds;
import app.core.main.StyleResourceIds;

import androidx.appcompat.app.AlertDialog;

import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import framework.core.app.impl.StringDecoder;

public final class SaveUriDialog extends BaseDialogFragment {

    public static final Companion Companion = new Companion(null);

    public int position;
    public Uri uri;


    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final SaveUriDialog create(Uri uri, int position) { return newInstance(uri, position); }

        public final SaveUriDialog newInstance(Uri uri, int position) {
            SaveUriDialog fragment = new SaveUriDialog();
            // The uri must be non-null because toString is called on it; the string form is stored
            // because onCreate rebuilds the Uri with Uri.parse.
            Bundle arguments = androidx.core.os.BundleKt.bundleOf(TuplesKt.to(StringDecoder.decode(""), uri.toString()), TuplesKt.to(StringDecoder.decode(""), position));
            fragment.setArguments(arguments);
            return fragment;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = requireArguments();
        uri = Uri.parse(arguments.getString(StringDecoder.decode("")));
        // The position defaults to 0 when the key is absent.
        position = arguments.getInt(StringDecoder.decode(""));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), StyleResourceIds.THEME);
        builder.setTitle(ResourceIds.SAVE_TITLE);
        builder.setMessage(ResourceIds.SAVE_MESSAGE);
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            // The dialog closes itself after this callback returns, since AlertDialog dismisses on
            // any button click.
            getController().onSaveUriConfirmed(uri, position);
        });
        builder.setNegativeButton(android.R.string.cancel, (DialogInterface.OnClickListener) null);

        return builder.create();
    }

}
