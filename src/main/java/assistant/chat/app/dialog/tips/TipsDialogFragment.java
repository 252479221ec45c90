/*
 * A DialogFragment that shows a fixed title and message with one confirm button.
 */
package assistant.chat.app.dialog.tips;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.calnofen.mindgptcts.R;

/** The chat page's tips on how to ask. */
public class TipsDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Built in onCreateDialog so the fragment can recreate it; the null listener means the
        // button only dismisses.
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.chat_tips_title)
                .setMessage(R.string.chat_tips_message)
                .setPositiveButton(R.string.chat_ok, null)
                .create();
    }
}
