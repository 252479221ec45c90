/*
 * Callback handed a RequestMetrics once an HTTP request finishes.
 */
package apm.network;

public interface NetworkEventListener {
    void onRequestFinished(RequestMetrics metrics);
}
