/*
 * Runs ShareIntentAction with ShareContent that names no target app. It checks that the started
 * activity is a chooser titled 分享到 that wraps the share intent.
 */
package com.calnofen.mindgptcts.infra;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.res.ActivityResultHandler;
import app.share.ShareIntentAction;

@RunWith(RobolectricTestRunner.class)
public class ShareIntentTest {

    @Test
    public void shareWithoutTargetAppOpensTheChooserWithTheTextAndLink() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityResultHandler.ShareContent content = new ActivityResultHandler.ShareContent(screen);
        content.description = "AI 绘画";
        content.label = "看看我画的图";
        // summary holds the link; description is set but does not appear in the shared text
        // checked below.
        content.summary = "http://127.0.0.1/p/1";

        new ShareIntentAction(content).perform();

        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("分享到", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the label and the summary joined by a single newline.
        assertEquals("看看我画的图\nhttp://127.0.0.1/p/1", share.getStringExtra(""));
    }
}
