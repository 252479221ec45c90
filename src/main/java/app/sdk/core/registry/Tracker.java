package app.sdk.core.registry;

/** Event tracker of the SDK; none is set in this app ({@code SdkFacade.getTracker()} answers null). */
public interface Tracker {
}
