package app.cache;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import app.config.AppConfig;
import app.util.SystemInfo;
import org.crashrecovery.service.CrashRecoveryService;

/**
 * Hands the offline crash files to the recovery service and keeps the time of the last recovery.
 */
public class CrashRecoveryMonitor {
    public final Context context;
    public final AppConfig config;

    public CrashRecoveryMonitor(Context context, AppConfig config) {
        this.context = context;
        this.config = config;
    }

    /** After the delay, starts the recovery service if crash files wait for upload. */
    public void schedulePoll(long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (CrashFiles.listCacheFiles(context).isEmpty()) return;
                Intent intent = new Intent(context, CrashRecoveryService.class);
                CrashHandler.attachReport(intent, SystemInfo.FileKind.DEFERRED, null, config);
                try {
                    context.startService(intent);
                } catch (Throwable ignored) {
                }
            }
        }, delayMillis);
    }

    public void recordRecoveryTime() {
        PrefsStore.saveLong(context, System.currentTimeMillis());
    }
}
