package app.sdk.core.registry;

import android.os.Bundle;

/** Event tracker of the SDK; none is set in this app ({@code SdkFacade.getTracker()} answers null). */
public interface Tracker {

    void logEvent(int code, Bundle params);
}
