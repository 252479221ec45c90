/*
 * Builds and starts an explicit Intent for an activity class whose name is resolved at run time.
 * startTarget calls buildIntent and then starts the result, and buildIntentWithDefaults can drop
 * the caller's callback by a bit mask. When the context is not an Activity the Intent gets
 * FLAG_ACTIVITY_NEW_TASK. Any checked exception from resolving the class is rethrown unchanged.
 */
package app.base.base.main;

import framework.core.app.impl.StringDecoder;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import sdk.guard.check.EventLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ActivityLauncher {

	/**
	 * If no activity matches, an event is logged and the failure is rethrown as a RuntimeException
	 * that carries only the original message.
	 */
	public static final void startTarget(Context context, Function1<? super Intent, Unit> initIntent) {
		try {
			Intent intent = buildIntent(context, initIntent);
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			EventLogger.logEvent(
					"",
					"normal",
					"runtime",
					"",
					"",
					"");
			throw new RuntimeException(e.getMessage());
		}
	}

	public static final Intent buildIntent(Context context, Function1<? super Intent, Unit> initIntent) {
		try {
			try {
				Intent intent = new Intent(context, Class.forName(StringDecoder.decode(new byte[] {})));
				// Android requires NEW_TASK when an activity is started from a context that is not
				// itself an Activity.
				if (!(context instanceof Activity)) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
				// The callback runs after the flag is set, so it can add extras or flags on top of
				// it.
				if (initIntent != null) {
					initIntent.invoke(intent);
				}
				return intent;
			} catch (ActivityNotFoundException e) {
				EventLogger.logEvent(
						"",
						"normal",
						"runtime",
						"",
						"",
						"");
				throw new RuntimeException(e.getMessage());
			}
		} catch (Throwable thrown) {
			// This also catches the ClassNotFoundException from Class.forName and passes it on
			// unwrapped, though the method declares no checked exception.
			throw sneakyThrow(thrown);
		}
	}

	// mask 的第2位置位时忽略传入的回调
	public static Intent buildIntentWithDefaults(Context context, Function1 initIntent, int mask, Object marker) {
		// Example: a mask of 3 has the value-2 bit set, so a null callback is used; a mask of 1
		// keeps the caller's callback.
		return buildIntent(context, (mask & 2) != 0 ? null : initIntent);
	}

	// 不经包装地重新抛出受检异常（如 ClassNotFoundException）
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
