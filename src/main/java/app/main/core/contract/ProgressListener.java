/*
 * Declares a single callback reporting progress as a current count out of a total.
 */
package app.main.core.contract;

public interface ProgressListener {
    void onProgress(int current, int total);
}
