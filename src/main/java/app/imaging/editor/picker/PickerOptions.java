/*
 * A colour picker dialog fragment. create stores the starting colour and options, setCallback and
 * setBitmap add more, and onCreateDialog seeds a ColorPickerLayout with color. The HSV view's
 * listener then overwrites color on each change, so OK passes the latest pick to the callback,
 * while Cancel only closes the dialog.
 */
package app.imaging.editor.picker;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import app.colorpicker.ui.widget.ColorHistory;
import app.colorpicker.ui.widget.ColorPickerLayout;
import app.colorpicker.ui.widget.ColorSelectCallback;
import app.core.main.StyleResourceIds;
import app.feature.account.ResourceIds;

/**
 * The colour picker dialog: starts at the tool's colour; OK hands the chosen colour to the callback.
 */
public final class PickerOptions extends AppCompatDialogFragment {
    public int color;
    public boolean exportAllowed;
    public boolean limit;
    public ColorHistory history;
    public ColorSelectCallback callback;
    public Bitmap bitmap;
    public ColorPickerLayout pickerLayout;

    public static PickerOptions create(int color, boolean exportAllowed, boolean limit, ColorHistory history) {
        PickerOptions dialog = new PickerOptions();
        dialog.color = color;
        dialog.exportAllowed = exportAllowed;
        dialog.limit = limit;
        dialog.history = history;
        return dialog;
    }

    public void setCallback(ColorSelectCallback callback) {
        this.callback = callback;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        pickerLayout = new ColorPickerLayout(requireContext());
        // -1 is MATCH_PARENT for the width and -2 is WRAP_CONTENT for the height.
        pickerLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        // 280 dp converted to pixels and truncated: density 1.5 gives 420, and density 2.75 gives
        // 770.
        pickerLayout.setMinimumHeight((int) (280 * getResources().getDisplayMetrics().density));
        pickerLayout.setSelectedColor(color);
        // OK reads this field, not the layout.
        pickerLayout.getHsvColorPickerView().setOnColorChangedListener(picked -> color = picked);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), StyleResourceIds.THEME);
        builder.setTitle(ResourceIds.COLOR_PICKER_TITLE);
        builder.setView(pickerLayout);
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            // With no callback set, OK just closes the dialog.
            if (callback != null) {
                callback.onColorSelected(color);
            }
        });
        // A null listener makes Cancel dismiss the dialog and do nothing else.
        builder.setNegativeButton(android.R.string.cancel, null);
        return builder.create();
    }
}
