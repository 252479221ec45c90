package app.platform.core.vendor.events;

public interface Loggable {
	void send();

	default void build() {
		send();
	}
}
