/*
 * Ends the current process with a given message. enforceOnce ends it at once if a flag is already
 * stored in package-named SharedPreferences; otherwise it stores the flag and schedules the kill
 * on the main thread after 5 seconds.
 */
package sdk.guard.check;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

/**
 * 进程杀手
 */
public class ProcessKiller {
    public static void enforceOnce(Context context, String exceptionMsg) {
        String packageName = context.getPackageName();
        // The file is named after the package plus ".dat", and the key is the package name itself,
        // so the flag persists until the app's data is cleared.
        SharedPreferences preferences = context.getSharedPreferences(packageName + ".dat", 0);
        if (preferences.getInt(packageName, 0) > 0) {
            terminate(exceptionMsg);
            throw null;
        }
        preferences.edit().putInt(packageName, 1).apply();

        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            terminate(exceptionMsg);
            throw null;
        }, 5000);
    }

    public static void terminate(String exceptionMsg) {
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(-1);
        System.exit(0);
        throw new RuntimeException(exceptionMsg);
    }
}
