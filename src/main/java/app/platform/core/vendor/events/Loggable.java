/*
 * Sendable event whose build() and report() both just call send().
 */
package app.platform.core.vendor.events;

public interface Loggable {
	void send();

	default void build() {
		send();
	}

	default void report() {
		send();
	}
}
