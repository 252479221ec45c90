/*
 * Builds the result screen through Robolectric with a title in its intent, reads that title back
 * from the screen's view, then presses the close button. setup() carries the activity through
 * create, start and resume, so its views exist before they are read.
 */
package org.alrorix.paintroid.drawingboard.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The AI result screen shows what it is given and closes on its close button. */
@RunWith(RobolectricTestRunner.class)
public class AiMakeCompleteActivityTest {

    @Test
    public void showsTitleAndCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AiMakeCompleteActivity.class);
        intent.putExtra(AiMakeCompleteActivity.EXTRA_TITLE, "一只在月光下的猫");
        ActivityController<AiMakeCompleteActivity> controller = Robolectric.buildActivity(AiMakeCompleteActivity.class, intent).setup();
        AiMakeCompleteActivity activity = controller.get();

        assertEquals("一只在月光下的猫", activity.getTitleView().getText().toString());
        // performClick runs the click listener at once, so isFinishing becoming true shows the
        // listener called finish().
        activity.getCloseButton().performClick();
        assertTrue(activity.isFinishing());
    }
}
