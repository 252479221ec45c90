/*
 * Lets the user toggle stroke painting and smoothing, and each switch changes its global setting
 * at once. The earlier values are snapshotted when the fragment is constructed. OK keeps the new
 * values and asks the presenter to apply them, while the Cancel button or a back or outside cancel
 * restores the snapshots. onCreateDialog inflates the layout and calls onViewCreated itself to set
 * up the switches.
 */
package app.core.main.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.calnofen.mindgptcts.R;
import app.editor.core.canvas.smoothing.Smoothing;
import app.editor.core.tools.shapes.StrokePaint;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.app.AlertDialog;

public final class CheckboxDialogFragment extends BaseDialogFragment {
	/**
	 * The snapshot is taken when this instance is constructed, not when the dialog appears, and is
	 * used to roll back on cancel.
	 */
	public boolean originalSetting = StrokePaint.companion.isEnabled();
	public boolean initialSetting = Smoothing.smoothEnabled;

	public static final void onSettingChecked(CompoundButton compoundButton, boolean z) {
		Smoothing.smoothEnabled = z;
	}

	public static final void onCancelClick(CheckboxDialogFragment checkboxDialogFragment, DialogInterface dialogInterface, int i) {
		// Example: stroke was on, the user switched it off and pressed Cancel, so setEnabled(true)
		// restores it and smoothing gets its snapshot back.
		StrokePaint.companion.setEnabled(checkboxDialogFragment.originalSetting);
		Smoothing.smoothEnabled = checkboxDialogFragment.initialSetting;
		checkboxDialogFragment.dismiss();
	}

	public static final void onOkClick(CheckboxDialogFragment checkboxDialogFragment, DialogInterface dialogInterface, int i) {
		checkboxDialogFragment.getController().applySettings();
		checkboxDialogFragment.dismiss();
	}

	public static final void onToggleChecked(CompoundButton compoundButton, boolean z) {
		StrokePaint.companion.setEnabled(z);
	}

	@Override
	@SuppressLint({"UseSwitchCompatOrMaterialCode"})
	public void onViewCreated(View view, Bundle bundle) {
		super.onViewCreated(view, bundle);
		SwitchCompat switch1 = (SwitchCompat) view.findViewById(R.id.stroke_switch);
		SwitchCompat switch2 = (SwitchCompat) view.findViewById(R.id.smoothing_switch);
		// Each switch is set to its current value before its listener is attached, so this first
		// setChecked does not write back to the settings.
		switch1.setChecked(StrokePaint.companion.isEnabled());
		switch2.setChecked(Smoothing.smoothEnabled);
		switch1.setOnCheckedChangeListener(CheckboxDialogFragment::onToggleChecked);
		if (switch2 != null) {
			switch2.setOnCheckedChangeListener(CheckboxDialogFragment::onSettingChecked);
		}
	}

	@Override
	public void onCancel(DialogInterface dialogInterface) {
		// Runs for back presses or outside taps; the Cancel button dismisses instead, so it
		// restores the values in its own handler.
		StrokePaint.companion.setEnabled(this.originalSetting);
		Smoothing.smoothEnabled = this.initialSetting;
		super.onCancel(dialogInterface);
	}

	@Override
	public Dialog onCreateDialog(Bundle bundle) {
		AlertDialog.Builder builder;
		View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_checkbox, null);
		onViewCreated(view, bundle);
		builder = new AlertDialog.Builder(requireContext(), R.style.DialogTheme);
		builder.setTitle(R.string.checkbox_dialog_title);
		builder.setView(view);
		builder.setPositiveButton(R.string.ok, (dialogInterface, i) -> onOkClick(this, dialogInterface, i));
		builder.setNegativeButton(R.string.cancel, (dialogInterface, i) -> onCancelClick(this, dialogInterface, i));
		return builder.create();
	}
}
