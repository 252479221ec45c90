package app.paint.editor.tools.implementation;

import android.app.Activity;

import support.async.core.tasks.TaskRunner;

/**
 * Runs the tools' frame callbacks on the editor activity's main thread.
 */
public class ActivityFileCallback implements TaskRunner {
    public final Activity activity;

    public ActivityFileCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void post(Runnable task) {
        activity.runOnUiThread(task);
    }
}
