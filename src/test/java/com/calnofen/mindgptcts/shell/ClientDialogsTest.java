/*
 * Shows each shared dialog on a live AppCompatActivity, clicks its views by resource id and
 * records what each listener receives in a list, so one test can check in turn the list pick, the
 * message dialog's two buttons and the confirm callback.
 */
package com.calnofen.mindgptcts.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.base.base.main.ResourceIds;
import app.client.core.dialog.ConfirmDialog;
import app.client.core.dialog.ListDialog;
import app.client.core.dialog.MessageDialog;
import kotlin.Unit;

/** The shared dialogs of app/client/core/dialog: list pick, message with its two buttons, confirm. */
@RunWith(RobolectricTestRunner.class)
public class ClientDialogsTest {

    @Test
    public void dialogsShowAndAnswerTheirButtons() {
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<Integer> picked = new ArrayList<>();

        // The listener is a Kotlin function type, so the Java lambda must return Unit.INSTANCE; it
        // receives the clicked row's position.
        ListDialog list = new ListDialog(screen, Arrays.asList("相册", "拍照"), (dialog, position) -> {
            picked.add(position);
            return Unit.INSTANCE;
        });
        list.show();
        ListView rows = list.findViewById(ResourceIds.list);
        // Robolectric's list view builds no rows until populateItems runs, so the count and the
        // item click below depend on it.
        shadowOf(rows).populateItems();
        assertEquals(2, rows.getCount());
        // Clicking the second of the two rows reports position 1.
        shadowOf(rows).performItemClick(1);
        assertEquals(Arrays.asList(1), picked);
        list.findViewById(ResourceIds.listCancel).performClick();
        assertFalse(list.isShowing());

        List<Integer> answers = new ArrayList<>();
        MessageDialog message = new MessageDialog.Builder(screen).setTitle("提示").setMessage("")
                .setPositive("确定", (dialog, which) -> answers.add(which)).setNegative("取消", null).show();
        assertEquals("提示", ((TextView) message.findViewById(ResourceIds.title)).getText().toString());
        // An empty message leaves the message view hidden.
        assertFalse(message.findViewById(ResourceIds.message).isShown());
        message.findViewById(ResourceIds.positive).performClick();
        // The value is -1, DialogInterface.BUTTON_POSITIVE. The positive click leaves the dialog
        // open, while the negative one, which has no listener, closes it.
        assertEquals(Arrays.asList(-1), answers);
        assertTrue(message.isShowing());
        message.findViewById(ResourceIds.negative).performClick();
        assertFalse(message.isShowing());

        List<String> confirmed = new ArrayList<>();
        ConfirmDialog confirm = new ConfirmDialog(screen, () -> {
            confirmed.add("ok");
            return Unit.INSTANCE;
        });
        confirm.show();
        confirm.findViewById(ResourceIds.confirm).performClick();
        // The idle runs whatever the click queued on the main looper before the callback and the
        // dismissal are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("ok"), confirmed);
        assertFalse(confirm.isShowing());
    }
}
