/*
 * Confirmation dialog whose positive button runs an export through ExportSettings and then reports
 * back to the hosting controller. Companion.newInstance packs a request code and a checked flag
 * into the fragment arguments, and onCreate restores them into fields. The positive-button handler
 * picks an export method from the static ExportSettings.format and stores the resulting Uri in the
 * static ExportSettings.uri. It then passes both restored values to
 * getController().onExportUriChosen and dismisses.
 */
package app.core.main.dialogs;

import android.app.Dialog;
import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;

import app.feature.account.ExportSettings;
import app.feature.account.ResourceIds;
import app.core.main.StyleResourceIds;

import androidx.appcompat.app.AlertDialog;

import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import framework.core.app.impl.StringDecoder;

public final class ChoiceDialog extends BaseDialogFragment {

    /**
     * These are the Bundle keys that onCreate uses to read the two arguments.
     */
    public static final String KEY_REQUEST_CODE = StringDecoder.decode("");
    public static final String KEY_CHECKED = StringDecoder.decode("");

    public static final Companion Companion = new Companion(null);

    /**
     * Both fields are filled only in onCreate, so they hold their defaults (false and 0) until the
     * fragment has been created.
     */
    public boolean checked;
    public int requestCode;


    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final ChoiceDialog create(int requestCode, boolean checked) { return newInstance(requestCode, checked); }

        /**
         * The values go into the arguments Bundle rather than into fields, so they survive the
         * system recreating the fragment.
         */
        public final ChoiceDialog newInstance(int requestCode, boolean checked) {
            ChoiceDialog fragment = new ChoiceDialog();
            Bundle arguments = androidx.core.os.BundleKt.bundleOf(TuplesKt.to(StringDecoder.decode(""), requestCode), TuplesKt.to(StringDecoder.decode(""), checked));
            fragment.setArguments(arguments);
            return fragment;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = requireArguments();
        // requireArguments throws IllegalStateException if the fragment was built without
        // newInstance or create; an absent key yields false or 0.
        checked = arguments.getBoolean(KEY_CHECKED);
        requestCode = arguments.getInt(KEY_REQUEST_CODE);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), StyleResourceIds.THEME);
        builder.setTitle(ResourceIds.CHOICE_TITLE);
        // The option string is formatted into the message string as its argument.
        builder.setMessage(requireContext().getString(ResourceIds.CHOICE_MESSAGE, getString(ResourceIds.CHOICE_OPTION)));
        builder.setPositiveButton(ResourceIds.CHOICE_POSITIVE, (dialog, which) -> {
            ContentResolver contentResolver = requireContext().getContentResolver();
            Uri uri;
            // PNG and JPEG go to exportToMedia, and WEBP and ORIGINAL go to exportToFile; any
            // other value throws NoWhenBranchMatchedException.
            switch (ExportSettings.format) {
                case PNG:
                case JPEG: {
                    ExportSettings ses = ExportSettings.INSTANCE;
                    uri = ses.exportToMedia(ses.getBaseUri(), contentResolver);
                    break;
                }
                case WEBP:
                case ORIGINAL: {
                    ExportSettings ses = ExportSettings.INSTANCE;
                    uri = ses.exportToFile(ses.getBaseUri(), contentResolver);
                    break;
                }
                default:
                    throw new kotlin.NoWhenBranchMatchedException();
            }
            ExportSettings ses2 = ExportSettings.INSTANCE;
            // This is assigned before the controller callback, so ExportSettings.uri already holds
            // the new Uri when onExportUriChosen runs.
            ExportSettings.uri = uri;
            getController().onExportUriChosen(requestCode, checked);
            dismiss();
        });
        // The negative button only closes the dialog and leaves ExportSettings untouched.
        builder.setNegativeButton(ResourceIds.CHOICE_NEGATIVE, (dialog, which) -> dismiss());

        return builder.create();
    }


}
