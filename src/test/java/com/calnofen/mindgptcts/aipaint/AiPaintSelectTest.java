/*
 * Opens the paint style picker with its start helper, picks a style in the grid and taps generate
 * while the local server runs. The screen is laid out at a fixed 1080x1920 so the grid's view
 * holders exist and taps have coordinates. The test then polls the main looper until a toast
 * appears. It checks that the screen stays: no fragment under the looked-up tag, no finish and no
 * new activity.
 */
package com.calnofen.mindgptcts.aipaint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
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

    private static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static void tap(View root, View target) {
        // getLeft and getTop are relative to the target's parent, so the centre lands on the
        // target only when that parent lies at the root's origin.
        float x = target.getLeft() + target.getWidth() / 2f, y = target.getTop() + target.getHeight() / 2f;
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up follows the down by 10 ms at the same point, so the pair makes a single tap.
        root.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void styleGridMarksThePickedStyleAndGenerateStaysWhenNoPictureComesBack() throws Exception {
        LocalServer.start();
        Application app = ApplicationProvider.getApplicationContext();
        Activity tab = Robolectric.buildActivity(Activity.class).setup().get();
        // The intent that start sends from the plain activity is read back from its shadow and
        // used to build the real screen.
        AiPaintSelectActivity.Companion.start(tab, "a cat", "watercolour", 1);
        Intent intent = shadowOf(tab).getNextStartedActivity();
        AiPaintSelectActivity screen = Robolectric.buildActivity(AiPaintSelectActivity.class, intent).setup().get();
        View root = screen.getBinding().getRoot();
        RecyclerView grid = screen.getBinding().recyclerView;
        layOut(root);
        assertEquals(9, grid.getAdapter().getItemCount());

        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        ShadowLooper.idleMainLooper();
        // Laid out again after the click so the rebound holders show the new selection marks.
        layOut(root);
        assertEquals(View.VISIBLE, grid.findViewHolderForAdapterPosition(2).itemView.findViewById(ViewIds.select_mark).getVisibility());
        assertEquals(View.GONE, grid.findViewHolderForAdapterPosition(0).itemView.findViewById(ViewIds.select_mark).getVisibility());

        tap(root, screen.getBinding().imageView);
        ShadowLooper.idleMainLooper();
        // Waits at most 100 × 50 ms = 5 s for the first toast.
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
