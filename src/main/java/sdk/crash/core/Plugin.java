package sdk.crash.core;

import crash.plugin.api.CrashHook;

/**
 * A crash hook that the app's crash configuration lists.
 */
public interface Plugin extends CrashHook {
}
