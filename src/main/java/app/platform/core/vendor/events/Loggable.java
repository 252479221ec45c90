package app.platform.core.vendor.events;

public interface Loggable {
	void send();
}
