/*
 * Declares no methods, so implementing it adds only a type to check against.
 */
package app.main.core.contract;

public interface Marker {
}
