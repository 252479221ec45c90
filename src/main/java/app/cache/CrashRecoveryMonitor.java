package app.cache;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import app.config.AppConfig;
import app.util.SystemInfo;
import org.crashrecovery.service.CrashRecoveryService;

/**
 * 将离线崩溃文件交给恢复服务，并记录上次恢复的时间
 */
public class CrashRecoveryMonitor {
    public final Context context;
    public final AppConfig config;

    public CrashRecoveryMonitor(Context context, AppConfig config) {
        this.context = context;
        this.config = config;
    }

    /** 延迟之后，若有待上传的崩溃文件则启动恢复服务 */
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
