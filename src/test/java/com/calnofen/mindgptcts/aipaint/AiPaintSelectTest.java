package com.calnofen.mindgptcts.aipaint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.core.common.ui.ViewIds;
import chatgpt.AiPaintSelectActivity;
import local.server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class AiPaintSelectTest {

    private static void layOut(RecyclerView grid) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
    }

    @Test
    public void styleGridMarksThePickedStyleAndGenerateStaysWhenNoPictureComesBack() throws Exception {
        LocalServer.start();
        Application app = ApplicationProvider.getApplicationContext();
        Activity tab = Robolectric.buildActivity(Activity.class).setup().get();
        AiPaintSelectActivity.Companion.start(tab, "a cat", "watercolour", 1);
        Intent intent = shadowOf(tab).getNextStartedActivity();
        AiPaintSelectActivity screen = Robolectric.buildActivity(AiPaintSelectActivity.class, intent).setup().get();
        RecyclerView grid = screen.getBinding().recyclerView;
        layOut(grid);
        assertEquals(9, grid.getAdapter().getItemCount());

        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        ShadowLooper.idleMainLooper();
        layOut(grid);
        assertEquals(View.VISIBLE, grid.findViewHolderForAdapterPosition(2).itemView.findViewById(ViewIds.select_mark).getVisibility());
        assertEquals(View.GONE, grid.findViewHolderForAdapterPosition(0).itemView.findViewById(ViewIds.select_mark).getVisibility());

        screen.getBinding().imageView.performClick();
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < 100 && ShadowToast.shownToastCount() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(screen.getSupportFragmentManager().findFragmentByTag(""));
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
