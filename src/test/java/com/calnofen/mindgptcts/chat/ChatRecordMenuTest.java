/*
 * Tests CustomAttachPopup, shown through XPopup above a TextView that fills the activity. Each
 * menu entry's click must call its own MenuListener method and dismiss the popup. The menu is
 * shown again before each later click, because a dismissed popup's entries are gone from the view
 * tree.
 */
package com.calnofen.mindgptcts.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.TextView;

import com.calnofen.mindgptcts.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import trade.chatgpt.matrix.chat.CustomAttachPopup;

/** The chat record's menu, shown at the pressed record, reports the picked entry and closes. */
@RunWith(RobolectricTestRunner.class)
public class ChatRecordMenuTest {

    @Test
    public void menuEntriesReachTheListenerAndCloseTheMenu() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView record = new TextView(activity);
        activity.setContentView(record);
        List<String> picked = new ArrayList<>();
        // The listener only records which method ran, so the order of entries in picked matches
        // the order of the clicks.
        CustomAttachPopup menu = new CustomAttachPopup(activity, false);
        menu.setMenuClickListener(new CustomAttachPopup.MenuListener() {
            @Override
            public void onEdit() {
                // onEdit records "select", so the edit entry shows up under that word in the
                // asserted list.
                picked.add("select");
            }

            @Override
            public void onCopy() {
                picked.add("copy");
            }

            @Override
            public void onDelete() {
                picked.add("delete");
            }
        });
        // Shown above the record, as the chat shows it when a record is pressed.
        new XPopup.Builder(activity).atView(record).popupPosition(PopupPosition.Top).asCustom(menu).show();

        // The entries are found through the activity, since the popup adds its content to the
        // activity's window.
        activity.findViewById(R.id.chat_popup_copy).performClick();
        assertEquals(List.of("copy"), picked);
        // The copy click also dismissed the menu, so its entry can no longer be found.
        assertNull(activity.findViewById(R.id.chat_popup_copy));

        // Shows the menu again so its delete entry exists for the next click.
        menu.show();
        activity.findViewById(R.id.chat_popup_delete).performClick();
        menu.show();
        activity.findViewById(R.id.chat_popup_edit).performClick();
        // Three clicks on three separate showings, each recorded once, in click order.
        assertEquals(List.of("copy", "delete", "select"), picked);
    }
}
