package app.paint.editor.ui;

import androidx.test.espresso.idling.CountingIdlingResource;

/**
 * Marks the editor busy while a long step (loading, saving) runs.
 */
public class IdlingResourceHelper {
    public final CountingIdlingResource idlingResource;

    public IdlingResourceHelper(CountingIdlingResource idlingResource) {
        this.idlingResource = idlingResource;
    }

    public void busy() {
        idlingResource.increment();
    }

    public void idle() {
        if (!idlingResource.isIdleNow()) {
            idlingResource.decrement();
        }
    }
}
