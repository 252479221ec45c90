/*
 * Builds an export dialog in which the user picks an output format, a quality percentage and a
 * file name, using the static fields of ExportSettings as shared state. The Companion factory can
 * reset ExportSettings to PNG, then packs the file name, quality and overwrite flag into the
 * fragment arguments, which onCreate reads back into fields. onCreateDialog inflates the dialog
 * layout and calls onViewCreated itself, so the views are wired before the AlertDialog is built.
 * Spinner selections update the shared format and show the quality options only for JPEG. The
 * positive button writes through ExportSettings and then calls completeExport or clearFlag on the
 * controller, depending on the result.
 */
package app.core.main.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.SeekBar;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import app.feature.account.ExportSettings;
import com.calnofen.mindgptcts.R;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import framework.core.app.impl.StringDecoder;

/**
 * Acts as its own spinner and seek bar listener, so the callbacks below change this instance's
 * views and the shared ExportSettings fields.
 */
public final class ExportDialogFragment extends BaseDialogFragment implements AdapterView.OnItemSelectedListener, SeekBar.OnSeekBarChangeListener {

    public static final Companion Companion = new Companion(null);

    /**
     * Comes from the arguments and goes unchanged to the controller on confirm; the seek bar value
     * is kept apart from it, in ExportSettings.
     */
    public int quality;
    /**
     * Holds the inflated quality options layout, not the dialog view; updateFormat attaches it to
     * container only for JPEG.
     */
    public View rootView;
    public LayoutInflater inflater;
    public Spinner formatSpinner;
    public AppCompatTextView percentText;
    public AppCompatEditText fileNameInput;
    public boolean overwrite;
    public ViewGroup container;
    public String fileName;

    public ExportDialogFragment() {
    }

    public static final void onCancelClick(ExportDialogFragment this$0, DialogInterface dialogInterface, int n) {
        this$0.dismiss();
    }

    /**
     * Picks a controller call from the ordinal of the current shared format; ordinal 0 and any
     * ordinal above 3 fall through to showOptions.
     */
    public static final void onActionClick(ExportDialogFragment this$0, View view) {
        switch (ExportSettings.format.ordinal()) {
            case 1:
                this$0.getController().finishEditing();
                break;
            case 2:
                this$0.getController().rotateRight();
                break;
            case 3:
                this$0.getController().togglePanel();
                break;
            default:
                this$0.getController().showOptions();
                break;
        }
    }

    /**
     * The typed name is stored and the uri cleared before write is called with getUri(). Either
     * write outcome passes the argument quality and overwrite flag on to the controller, and the
     * dialog is dismissed in both cases.
     */
    public static final void onConfirmClick(ExportDialogFragment this$0, DialogInterface dialogInterface, int n) {
        ExportSettings.fileName = String.valueOf(this$0.fileNameInput.getText());
        ExportSettings.uri = null;
        if (ExportSettings.INSTANCE.write(ExportSettings.format, ExportSettings.INSTANCE.getUri(),
                this$0.requireContext().getContentResolver())) {
            this$0.getController().completeExport(this$0.quality, this$0.overwrite);
        }else {
            this$0.getController().clearFlag(this$0.quality, this$0.overwrite);
        }
        this$0.dismiss();
    }

    /**
     * Searches rootView, so inflateRootView must run first; the cached label is later updated by
     * onProgressChanged.
     */
    public final void updatePercentText() {
        this.percentText = rootView.findViewById(R.id.quality_percent);
        String text = ExportSettings.INSTANCE.getQuality() + "%";
        percentText.setText(text);
    }

    public final void initSeekBar() {
        SeekBar seekBar = rootView.findViewById(R.id.quality_seek_bar);
        // Progress is set before the listener is registered, so onProgressChanged is not called
        // here, while percentText is still unassigned.
        seekBar.setProgress(ExportSettings.INSTANCE.getQuality());
        seekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupViews must come first because it assigns formatSpinner, which
        // selectSpinnerForFormat uses.
        setupViews(view);
        selectSpinnerForFormat();
    }

    public final void updateFormat(Bitmap.CompressFormat format, ExportSettings.Format format2) {
        // Clearing first keeps repeated selections from adding rootView twice, since adding a view
        // that already has a parent throws.
        container.removeAllViews();
        // The quality options are only shown for JPEG
        if (format2 == ExportSettings.Format.JPEG) {
            container.addView(rootView);
        }
        ExportSettings.compressFormat = format;
        ExportSettings.format = format2;
    }

    /**
     * Labels are added in values() order, so spinner position equals Format ordinal;
     * selectSpinnerForFormat relies on this.
     */
    public final void setupFormatSpinner(View view) {
        formatSpinner =  view.findViewById(R.id.format_spinner);
        ExportSettings.Format[] formatValues = ExportSettings.Format.values();
        int n = formatValues.length;
        ArrayList<String> formats = new ArrayList<>(n);
        for (int i = 0; i < n; ++i) {
            formats.add(formatValues[i].label());
        }
        Context context = formatSpinner.getContext();
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, formats);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        formatSpinner.setAdapter(arrayAdapter);
        formatSpinner.setOnItemSelectedListener(this);
    }

    public final void inflateRootView() {
        // Passing container with attachToRoot false gives the options layout its layout params
        // without attaching it; findContainer must run first.
        rootView = inflater.inflate(R.layout.layout_quality_options, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws when no arguments are set, so instances must come from the
        // Companion factory.
        Bundle bundle = requireArguments();
        this.quality = bundle.getInt(StringDecoder.decode(""));
        String string = bundle.getString(StringDecoder.decode(""));
        // A missing name becomes the text "null" through String.valueOf.
        this.fileName = String.valueOf(string);
        this.overwrite = bundle.getBoolean(StringDecoder.decode(""));
    }

    public final void bindSaveButton(View view) {
        view.findViewById(R.id.action_button).setOnClickListener(who -> onActionClick(ExportDialogFragment.this, who));
    }

    @Override
    public void onItemSelected(AdapterView<?> adapter, View view, int position, long id) {
        // The item is lowercased with the default locale before comparison, so a match needs
        // label() to return matching lowercase text. A null adapter gives "null", which matches
        // nothing and leaves the settings unchanged.
        String item = String.valueOf(adapter == null ? null : adapter.getItemAtPosition(position)).toLowerCase(Locale.getDefault());
        if (Intrinsics.areEqual(item, ExportSettings.Format.JPEG.label())) {
            updateFormat(Bitmap.CompressFormat.JPEG, ExportSettings.Format.JPEG);
        } else if (Intrinsics.areEqual(item, ExportSettings.Format.PNG.label())) {
            updateFormat(Bitmap.CompressFormat.PNG, ExportSettings.Format.PNG);
        } else if (Intrinsics.areEqual(item, ExportSettings.Format.WEBP.label())) {
            // WEBP and ORIGINAL both record PNG as the compress format while keeping their own
            // Format value.
            updateFormat(Bitmap.CompressFormat.PNG, ExportSettings.Format.WEBP);
        } else if (Intrinsics.areEqual(item, ExportSettings.Format.ORIGINAL.label())) {
            updateFormat(Bitmap.CompressFormat.PNG, ExportSettings.Format.ORIGINAL);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so programmatic progress changes also rewrite the label and the
        // stored quality.
        percentText.setText(progress + "%");
        ExportSettings.INSTANCE.setQuality(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Any format other than JPEG, WEBP or ORIGINAL selects the PNG position.
     */
    public final void selectSpinnerForFormat() {
        switch (ExportSettings.format) {
            case JPEG:
                formatSpinner.setSelection(ExportSettings.Format.JPEG.ordinal());
                break;
            case WEBP:
                formatSpinner.setSelection(ExportSettings.Format.WEBP.ordinal());
                break;
            case ORIGINAL:
                formatSpinner.setSelection(ExportSettings.Format.ORIGINAL.ordinal());
                break;
            default:
                formatSpinner.setSelection(ExportSettings.Format.PNG.ordinal());
                break;
        }
    }

    /**
     * Order matters: container must exist before inflating, rootView before the seek bar and label
     * lookups, and fileName from onCreate before the name field is filled.
     */
    public final void setupViews(View view) {
        findContainer(view);
        inflateRootView();
        initSeekBar();
        updatePercentText();
        setupFormatSpinner(view);
        bindSaveButton(view);
        setupFileNameInput(view);
    }

    public final void setupFileNameInput(View view) {
        fileNameInput =  view.findViewById(R.id.file_name_input);
        fileNameInput.setText(fileName);
    }

    public final void findContainer(View view) {
        container = view.findViewById(R.id.options_container);
    }

    @Override
    @SuppressLint("InflateParams")
    public Dialog onCreateDialog(Bundle saveState) {
        inflater = requireActivity().getLayoutInflater();
        // A null root is passed because the AlertDialog supplies the parent for this view.
        View v = inflater.inflate(R.layout.dialog_export, null);
        // onViewCreated is called directly, so the view is fully wired before it is handed to the
        // builder.
        onViewCreated(v, saveState);

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(requireContext(), R.style.ExportDialogTheme);
        builder.setTitle(R.string.export_title);
        builder.setView(v);
        builder.setPositiveButton(R.string.save, (dialogInterface, who) -> onConfirmClick(ExportDialogFragment.this, dialogInterface, who));
        builder.setNegativeButton(R.string.cancel, (dialogInterface, who) -> onCancelClick(ExportDialogFragment.this, dialogInterface, who));

        return builder.create();
    }
    
   public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Delegates to newInstance with the same arguments.
         */
        public final ExportDialogFragment create(int quality, int len, boolean resetData, boolean overwrite) { return newInstance(quality, len, resetData, overwrite); }

        public final ExportDialogFragment newInstance(int quality, int len, boolean resetData, boolean overwrite) {
            // With resetData, fileName comes from the same decode call that the check below
            // compares against, and the format becomes PNG.
            if (resetData) {
                ExportSettings.fileName = StringDecoder.decode("");
                ExportSettings.compressFormat = Bitmap.CompressFormat.PNG;
                ExportSettings.format = ExportSettings.Format.PNG;
            }

            ExportDialogFragment fragment = new ExportDialogFragment();
            Bundle args = new Bundle();
            if (Intrinsics.areEqual(ExportSettings.fileName, StringDecoder.decode(""))) {
                // stringPlus appends len as decimal digits to the stored name, so the suffix is
                // added only when the name equals that decoded value.
                args.putString(StringDecoder.decode(""), Intrinsics.stringPlus(ExportSettings.fileName, len));
            }else {
                args.putString(StringDecoder.decode(""), ExportSettings.fileName);
            }
            // The keys here are paired with the getInt, getString and getBoolean calls in
            // onCreate, and both sides get them from StringDecoder.
            args.putInt(StringDecoder.decode(""), quality);
            args.putBoolean(StringDecoder.decode(""), overwrite);
            fragment.setArguments(args);
            return fragment;
        }
    }
}
