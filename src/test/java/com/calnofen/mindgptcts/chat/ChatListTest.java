/*
 * Tests the painting list, fed by GroupStore.INSTANCE.saveNewItem. The first test runs a saved
 * painting through the tab's list button, the list activity and a tap that opens the picture. The
 * second puts SelectableAdapter in select mode on a hand-built RecyclerView and checks which item
 * is checked after a removal. GroupStore.INSTANCE is shared, so the paintings saved in each test
 * are what the list and adapter read back.
 */
package com.calnofen.mindgptcts.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.client.core.adapter.GroupStore;
import app.client.core.adapter.ItemPickerFragment;
import app.client.core.adapter.SelectableAdapter;
import app.core.common.ui.ViewIds;
import chatgpt.ChatListActivity;
import chatgpt.ImageViewActivity;

/** The painting tab's list button opens the list page, which shows the finished paintings; a tap opens one. */
@RunWith(RobolectricTestRunner.class)
public class ChatListTest {

    @Test
    public void listButtonOpensTheListOfPaintings() {
        // a finished painting, kept as the main screen keeps it
        GroupStore.INSTANCE.saveNewItem("http://127.0.0.1/a.png");
        // The tab is hosted in a plain FragmentActivity so its list button has a started-activity
        // queue to check.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ItemPickerFragment tab = ItemPickerFragment.factory.create();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        tab.getBinding().chatListButton.performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ChatListActivity.class.getName(), next.getComponent().getClassName());

        // Builds the list screen from the intent the button queued, so it opens the way a real tap
        // would open it.
        ChatListActivity list = Robolectric.buildActivity(ChatListActivity.class, next).setup().get();
        // Lets the list screen's posted loading run before the recycler is laid out.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView recycler = list.findViewById(ViewIds.recycler_view);
        // Measured with spec 0, which is MeasureSpec.UNSPECIFIED, then laid out at 1080×1920, so
        // the recycler creates its row views.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 1920);
        // One painting gives two rows: its group's header row and the picture itself.
        assertEquals("its group row and its picture", 2, recycler.getChildCount());
        // Row 1 is the picture; tapping it must open the image viewer.
        recycler.getChildAt(1).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(ImageViewActivity.class.getName(), opened.getComponent().getClassName());
    }

    /** In select mode, after the checked paintings are removed, a tap on a remaining one checks its own group. */
    @Test
    public void tapAfterRemovingCheckedPaintingsChecksItsOwnGroup() {
        GroupStore.INSTANCE.saveNewItem("http://127.0.0.1/a.png");
        GroupStore.INSTANCE.saveNewItem("http://127.0.0.1/b.png");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The adapter is filled from the store's flat list, with group rows and paintings in one
        // sequence.
        SelectableAdapter adapter = new SelectableAdapter();
        adapter.addItems(GroupStore.INSTANCE.loadFlatList());
        // Mode 1 puts the adapter in select mode, so taps check rows instead of opening them.
        adapter.setMode(1);
        RecyclerView recycler = new RecyclerView(host);
        recycler.setLayoutManager(new LinearLayoutManager(host));
        recycler.setAdapter(adapter);
        host.setContentView(recycler);
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 1920);
        // The tap on row 0 checks it before the checked items are removed.
        recycler.getChildAt(0).performClick();
        adapter.removeChecked();
        // Measured and laid out again so the recycler rebinds its rows to the items left after the
        // removal; without this the click below would land on a view bound to the old item.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 1920);
        recycler.getChildAt(1).performClick();
        // The tap on row 1 checks the item at 0, its group row.
        assertTrue(adapter.getItems().get(0).isChecked());
    }
}
