package sdk.support.base;

/**
 * Handed to a rationale callback: the request it belongs to waits for the user.
 */
public interface UnusedMarker {
}
