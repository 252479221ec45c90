/*
 * Presents a titled question with two buttons, each forwarding to its own controller method:
 * positive to onTwoChoicePositive and negative to onTwoChoiceNegative. It takes no arguments and
 * keeps no state.
 */
package app.core.main.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import app.feature.account.ResourceIds;
import app.core.main.StyleResourceIds;

import androidx.appcompat.app.AlertDialog;

public final class TwoChoiceDialog extends BaseDialogFragment {


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), StyleResourceIds.THEME);
        builder.setTitle(ResourceIds.TWO_CHOICE_TITLE);
        builder.setMessage(ResourceIds.TWO_CHOICE_MESSAGE);
        // AlertDialog closes itself after either handler runs, so neither handler calls dismiss.
        builder.setPositiveButton(ResourceIds.TWO_CHOICE_POSITIVE, (dialog, which) -> {
            getController().onTwoChoicePositive();
        });
        builder.setNegativeButton(ResourceIds.TWO_CHOICE_NEGATIVE, (dialog, which) -> {
            getController().onTwoChoiceNegative();
        });

        return builder.create();
    }

}
