/*
 * Sends one event: subclasses give the request code, and send() passes it with the stored extras
 * bundle to a shared static logger.
 */
package app.platform.core.vendor.events;

import android.os.Bundle;

import framework.core.app.impl.StringDecoder;
import appsdk.analytics.core.ReporterFactory;
import apm.report.core.event.record.impl.EventRecord;

public abstract class LoggingEvent implements Loggable {

	/**
	 * Created once in the static block from ReporterFactory and shared by all instances.
	 */
	public static final EventRecord LOGGER;

	public final Bundle extras;

	static {
		StringDecoder.decode("");
		StringDecoder.decode("");
		LOGGER = ReporterFactory.create(StringDecoder.decode(""));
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
