package app.platform.core.vendor.events;

import android.os.Bundle;

import framework.core.app.impl.StringDecoder;
import sdk.events.api.EventChannels;
import sdk.events.api.impl.model.channel.EventChannel;

public abstract class LoggingEvent implements Loggable {

	public static final EventChannel LOGGER;

	public final Bundle extras;

	static {
		StringDecoder.decode("");
		StringDecoder.decode("");
		LOGGER = EventChannels.get(StringDecoder.decode(""));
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
