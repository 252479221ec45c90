package com.calnofen.mindgptcts.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.base.base.main.ResourceIds;
import app.client.core.dialog.ListDialog;
import chatgpt.SettingActivity;

/** The setting list: five rows; the cache row asks for the cache mode and keeps the choice. */
@RunWith(RobolectricTestRunner.class)
public class SettingListTest {

    @Test
    public void cacheRowKeepsTheChosenCacheMode() {
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        RecyclerView list = screen.getBinding().recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(5, list.getAdapter().getItemCount());
        assertFalse(SPUtils.getInstance("").getBoolean(""));

        list.getChildAt(1).performClick();
        ListDialog dialog = (ListDialog) ShadowDialog.getLatestDialog();
        ListView choices = dialog.findViewById(ResourceIds.list);
        View second = choices.getAdapter().getView(1, null, choices);
        choices.performItemClick(second, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertTrue(SPUtils.getInstance("").getBoolean(""));
    }
}
