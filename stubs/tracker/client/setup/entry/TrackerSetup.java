package tracker.client.setup.entry;

import android.content.Context;

/**
 * Stand-in for the closed tracking SDK's set-up entry ({@code TrackerSetup}), which no registry serves.
 * It only keeps the application context it is set up with; nothing is tracked or sent.
 */
public final class TrackerSetup {

    private static Context context;

    private TrackerSetup() {
    }

    public static void initialize(Context application) {
        context = application.getApplicationContext();
    }
}
