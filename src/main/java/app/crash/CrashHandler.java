/*
 * Marker type: wrapHandler returns any CrashHandler delegate without wrapping it.
 */
package app.crash;

import java.lang.Thread.UncaughtExceptionHandler;

public interface CrashHandler extends UncaughtExceptionHandler {

}
