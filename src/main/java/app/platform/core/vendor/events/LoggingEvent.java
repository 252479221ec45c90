package app.platform.core.vendor.events;

import android.os.Bundle;

import framework.core.app.impl.StringDecoder;
import vendorsdk.logging.api.EventLoggerFactory;
import vendorsdk.logging.api.internal.impl.client.EventLogger;

public abstract class LoggingEvent implements Loggable {

	public static final EventLogger LOGGER;

	public final Bundle extras;

	static {
		StringDecoder.decode("");
		StringDecoder.decode("");
		LOGGER = EventLoggerFactory.create(StringDecoder.decode(""));
	}

	public LoggingEvent(Bundle extras) {
		this.extras = extras;
	}

	public abstract String getAction();

	public abstract int getRequestCode();

	@Override
	public final void send() {
		getAction();
		int requestCode = getRequestCode();
		LOGGER.sendWithCodeAndExtras(requestCode, extras);
	}
}
