/*
 * Base for event builders whose build() wraps their bundle, action and request code in a sendable
 * LoggingEvent.
 */
package app.platform.core.vendor.events;

import android.os.Bundle;

public abstract class BaseEvent {

	public abstract String getAction();

	public abstract Bundle toBundle();

	public abstract int getRequestCode();

	public final Loggable build() {
		// The bundle is captured here, so later field changes don't reach the returned event.
		final Bundle bundle = toBundle();
		return new LoggingEvent(bundle) {
			@Override
			public String getAction() {
				return BaseEvent.this.getAction();
			}

			@Override
			public int getRequestCode() {
				return BaseEvent.this.getRequestCode();
			}
		};
	}
}
