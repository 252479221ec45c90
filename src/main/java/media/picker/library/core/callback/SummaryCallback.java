/*
 * Receives a single summary object once it is ready.
 */
package media.picker.library.core.callback;

public interface SummaryCallback<T> {
    void onSummary(T summary);
}
