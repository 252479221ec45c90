package app.core.main.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import app.drawing.main.R;
import app.drawing.main.settings.smoothing.SmoothingSettings;
import app.editor.core.tools.shapes.StrokePaint;

import easn4w.at4.wen8rt.nttdza;
import easn4w.at4.wzes.wwaszwtn;

public final class CheckboxDialogFragment extends BaseDialogFragment {
	public boolean originalSetting = StrokePaint.companion.isEnabled();
	public boolean initialSetting = SmoothingSettings.smoothEnabled;

	public static final void onSettingChecked(CompoundButton compoundButton, boolean z) {
		SmoothingSettings.smoothEnabled = z;
	}

	public static final void onCancelClick(CheckboxDialogFragment checkboxDialogFragment, DialogInterface dialogInterface, int i) {
		StrokePaint.companion.setEnabled(checkboxDialogFragment.originalSetting);
		SmoothingSettings.smoothEnabled = checkboxDialogFragment.initialSetting;
		checkboxDialogFragment.zewar();
	}

	public static final void onOkClick(CheckboxDialogFragment checkboxDialogFragment, DialogInterface dialogInterface, int i) {
		checkboxDialogFragment.getController().applySettings();
		checkboxDialogFragment.zewar();
	}

	public static final void onToggleChecked(CompoundButton compoundButton, boolean z) {
		StrokePaint.companion.setEnabled(z);
	}

	@Override
	@SuppressLint({"UseSwitchCompatOrMaterialCode"})
	public void ee7r6t6we(View view, Bundle bundle) {
		super.ee7r6t6we(view, bundle);
		nttdza switch1 = (nttdza) view.findViewById(R.id.stroke_switch);
		nttdza switch2 = (nttdza) view.findViewById(R.id.smoothing_switch);
		switch1.setChecked(StrokePaint.companion.isEnabled());
		switch2.setChecked(SmoothingSettings.smoothEnabled);
		switch1.setOnCheckedChangeListener(CheckboxDialogFragment::onToggleChecked);
		if (switch2 != null) {
			switch2.setOnCheckedChangeListener(CheckboxDialogFragment::onSettingChecked);
		}
	}

	@Override
	public void onCancel(DialogInterface dialogInterface) {
		StrokePaint.companion.setEnabled(this.originalSetting);
		SmoothingSettings.smoothEnabled = this.initialSetting;
		super.onCancel(dialogInterface);
	}

	@Override
	public Dialog wn8eenmds(Bundle bundle) {
		wwaszwtn.ezdes7 builder;
		View view = zderw().getLayoutInflater().inflate(R.layout.dialog_checkbox, null);
		ee7r6t6we(view, bundle);
		builder = new wwaszwtn.ezdes7(mmdrsr8ws(), R.style.DialogTheme);
		builder.n4m(R.string.checkbox_dialog_title);
		builder.zmn6na(view);
		builder.wzes(R.string.ok, (dialogInterface, i) -> onOkClick(this, dialogInterface, i));
		builder.atas(R.string.cancel, (dialogInterface, i) -> onCancelClick(this, dialogInterface, i));
		return builder.ezdes7();
	}
}
