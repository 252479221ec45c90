/*
 * Startup initializer, reached through the shared INSTANCE, that hands the Application to
 * TrackerSetup.initialize when init runs.
 */
package app.platform.core.vendor.startup;

import android.app.Application;

import app.platform.core.base.startup.Initializer;
import tracker.client.setup.entry.TrackerSetup;

public final class SdkInitializer extends Initializer {

	public static final SdkInitializer INSTANCE = new SdkInitializer();

	@Override
	public void init(Application context) {
		TrackerSetup.initialize(context);
	}
}
