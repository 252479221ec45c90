/*
 * Marker type for option values, typed by the value they wrap; it declares no members.
 */
package app.client.core.feature.options;

public interface Value<S> {
}
