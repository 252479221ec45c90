package app.cache;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import app.callback.Session;
import app.config.AppConfig;
import app.crash.ExceptionHandlers;
import app.util.SystemInfo;
import crash.plugin.api.CrashHook;
import watchdog.crash.core.CrashListener;
import framework.core.app.impl.StringDecoder;
import org.crashrecovery.service.CrashRecoveryService;
import org.crashrecovery.service.CrashUploadActivity;
import tasks.Continuation;
import tasks.TaskRunner;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public static boolean installed;
    public static CrashHandler instance;
    public static long startTimeSeconds = -1;
    public static long uptimeSeconds = -1;
    public static boolean mainProcess;

    public final Context context;
    public AppConfig config;
    public List<? extends CrashHook> handlers;
    public Thread.UncaughtExceptionHandler defaultHandler;
    public CrashRecoveryMonitor dispatcher;
    public int handlerCrashCount = 0;

    public CrashHandler(Context context, AppConfig config) {
        this.context = context;
        this.config = config;
        this.handlers = config.getPlugins();
    }

    public static void wrapDefaultHandler() {
        Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        if (original == null) {
            Log.w(StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }
        if (instance == null || instance.config == null) {
            Log.w(StringDecoder.decode(""), StringDecoder.decode(""));
            if (!isMainProcess(null)) throw new AssertionError(StringDecoder.decode(""));
            return;
        }
        String handlerName = original.getClass().getName();
        if (handlerName.contains(StringDecoder.decode("")))
            Log.w(StringDecoder.decode(""), StringDecoder.decode("") + handlerName);
        else
            Log.w(StringDecoder.decode(""), StringDecoder.decode("") + handlerName);
        Thread.setDefaultUncaughtExceptionHandler(ExceptionHandlers.wrapHandler(original, instance.config));
    }

    public static void install(AppConfig config) {
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) return;
        if (installed) return;
        installed = true;
        instance = new CrashHandler(config.getApplication(), config);
        instance.start();
    }

    public static void installIfNeeded(AppConfig config) {
        if (isMainProcess(config.getProcessName())) return;
        install(config);
    }

    public void recordStartup(long gapMs, boolean rapidCrash) {
        String process = SystemInfo.getProcessName();
        String key = StringDecoder.decode("") + process;
        int count = PrefsStore.getIntValue(context, key, 0);
        if (rapidCrash) count++; else count = 0;
        PrefsStore.putIntValue(context, key, count);
        if (count <= 10) {
            try {
                Bundle b = new Bundle();
                b.putString(StringDecoder.decode(""), process);
                b.putLong(StringDecoder.decode(""), gapMs);
                EventLogger.logEvent(67301749, b);
            } catch (Throwable ignored) {}
        }
    }

    public CrashHook.Result handleUncaught(Thread thread, Throwable ex) {
        long now = System.currentTimeMillis();
        long lastRecovery = PrefsStore.getLongValue(context, StringDecoder.decode(""), 0L);
        PrefsStore.setTimestamp(context, now);
        long gap = now - lastRecovery;
        boolean rapid = gap <= 10000L;
        recordStartup(gap, rapid);

        CrashHook.Result mode = notifyHandlers(thread, ex);
        if (mode == CrashHook.Result.HANDLED) return CrashHook.Result.HANDLED;
        handlerCrashCount++;
        if (ex != null && !rapid) {
            OfflineArchive data = buildCrashInfo(thread, ex);
            dispatchReport(data, SystemInfo.FileKind.FATAL);
            saveReport(data);
            onCrashHandled();
            return CrashHook.Result.DEFAULT;
        }
        if (handlerCrashCount == 1) return CrashHook.Result.KILL;
        if (defaultHandler != null && !(defaultHandler instanceof CrashHandler)) {
            defaultHandler.uncaughtException(thread, ex);
        }
        return CrashHook.Result.HANDLED;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
        Log.e(StringDecoder.decode(""),
                t != null ? StringDecoder.decode("") + t.getId() : StringDecoder.decode(""), e);

        CrashHook.Result decision = CrashHook.Result.KILL;
        try {
            decision = handleUncaught(t, e);
        } catch (Throwable ex) {
            if (config.isCrashReporting()) {
                try {
                    Bundle b = new Bundle();
                    b.putString(StringDecoder.decode(""), StringDecoder.decode(""));
                    b.putString(StringDecoder.decode(""), SystemInfo.getProcessName());
                    b.putString(StringDecoder.decode(""), ex.getClass().getName());
                    EventLogger.logEvent(67247477, b);
                } catch (Throwable ignored) {}
            }
        }

        Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
        switch (decision) {
            case DEFAULT:
                try { Thread.sleep(3000); } catch (Throwable ignored) {}
                // fall through
            case KILL:
                android.os.Process.killProcess(android.os.Process.myPid());
                break;
            case HANDLED:
            default:
                break;
        }
    }

    public final void reportError(final Throwable t) {
        if (t.getClass().getName().startsWith(StringDecoder.decode(""))) {
            OfflineArchive offline = buildCrashInfo(Thread.currentThread(), t);
            dispatchReport(offline, SystemInfo.FileKind.CAUGHT);
            return;
        }
        if (!PrefsStore.isEnabled(context)) return;
        final Throwable finalError = t;
        TaskRunner.submit(new Callable<Void>() {
            @Override
            public Void call() {
                OfflineArchive offline = buildCrashInfo(null, finalError);
                sendReport(CrashHandler.this, offline, SystemInfo.FileKind.DEFERRED);
                dispatcher.schedulePoll(20000);
                return null;
            }
        });
    }

    public final void dispatchReport(OfflineArchive data, SystemInfo.FileKind mode) {
        if (config.isUploadEnabled() && mode != SystemInfo.FileKind.DEFERRED) {
            Intent intent = new Intent(context, CrashUploadActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            attachReport(intent, mode, data, config);
            try {
                context.startActivity(intent);
            } catch (Throwable ignored) {
                return;
            }
        } else {
            Intent intent = new Intent(context, CrashRecoveryService.class);
            attachReport(intent, mode, data, config);
            try {
                context.startService(intent);
            } catch (Throwable ignored) {
                return;
            }
        }
        try {
            dispatcher.recordRecoveryTime();
        } catch (Throwable ignored) {}
    }

    public final void onCrashHandled() {
        for (CrashHook h : handlers) {
            try { h.onHandled(); } catch (Throwable ignored) {}
        }
    }

    public final CrashHook.Result notifyHandlers(Thread t, Throwable e) {
        boolean restart = false, suppress = false;
        for (CrashHook h : handlers) {
            CrashHook.Result r = CrashHook.Result.DEFAULT;
            try { r = h.onCrash(t, e); } catch (Throwable ignored) {}
            switch (r) {
                case KILL: restart = true; break;
                case HANDLED: suppress = true; break;
            }
        }
        if (restart) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        return suppress ? CrashHook.Result.HANDLED : CrashHook.Result.DEFAULT;
    }

    public OfflineArchive buildCrashInfo(Thread t, Throwable e) {
        OfflineArchive info = ErrorReportFactory.create(context, e);
        for (CrashHook h : handlers) {
            try { h.onReportBuilt(info, t, e); } catch (Throwable ignored) {}
        }
        return info;
    }

    public final void saveReport(OfflineArchive data) {
        try {
            String dirName = data.getCacheDir().getName();
            File dir;
            dir = new File(CacheDirs.getOptionalDir(context, true), dirName);
            if (!dir.exists()) {
                if (!dir.mkdir()) return;
            }
            try {
                byte[] stackTrace = data.getResources().getBytes(StringDecoder.decode(""));
                if (stackTrace != null) {
                    SystemInfo.writeBytes(stackTrace, new File(dir, StringDecoder.decode("")));
                }
            } catch (Throwable ignored) {}
            SystemInfo.writeBytes(((OfflineArchive.ResourceStore) data.getResources()).toMetadataBytes(),
                    new File(dir, StringDecoder.decode("")));
        } catch (Throwable ignored) {}
    }

    public static void onInternalError(Throwable t) {
        // Failures are deliberately not acted upon.
    }

    public final void start() {
        startTimeSeconds = System.currentTimeMillis() / 1000;
        uptimeSeconds = SystemClock.uptimeMillis() / 1000;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(
                config.isHandlerWrapped()
                        ? ExceptionHandlers.wrapWithFilter(this, config.getFilter())
                        : this);
        dispatcher = new CrashRecoveryMonitor(context, config);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                int retries = configOf(CrashHandler.this).getMaxRetries();
                mainProcess = PrefsStore.saveIfChanged(contextOf(CrashHandler.this),
                        configOf(CrashHandler.this).getChannel(), retries);
                if (!mainProcess) {
                    dispatcherOf(CrashHandler.this).schedulePoll(5000);
                } else {
                    PrefsStore.saveLong(contextOf(CrashHandler.this), System.currentTimeMillis());
                }
                TaskRunner.submit(new Callable<Void>() {
                    @Override
                    public Void call() {
                        runNativeInit(instance);
                        return null;
                    }
                });
                TaskRunner.delay(TimeUnit.SECONDS.toMillis(30))
                        .then(new Continuation<Void, Void>() {
                            @Override
                            public Void apply(TaskRunner<Void> task) {
                                try {
                                    CacheDirs.init(contextOf(CrashHandler.this));
                                    if (mainProcess) CacheDirs.flush(contextOf(CrashHandler.this));
                                } catch (Throwable ignored) {}
                                return null;
                            }
                        });
            }
        });
    }

    public final void initNativeReporter() {
        try {
            Class<?> cls = Class.forName(StringDecoder.decode(""));
            cls.getDeclaredMethod(StringDecoder.decode(""), Context.class, String.class, String.class)
                    .invoke(cls, context, CacheDirs.ensureCacheDir(context).getAbsolutePath(), SystemInfo.getProcessName());
        } catch (ClassNotFoundException ignored) {
            // optional component not present
        } catch (Throwable t) {
            onInternalError(t);
        }
    }

    public static boolean isMainProcess(String processName) {
        if (processName == null) processName = SystemInfo.getProcessName();
        return !TextUtils.isEmpty(processName) && StringDecoder.decode("").equals(processName);
    }

    public static void attachReport(Intent intent, SystemInfo.FileKind mode,
            OfflineArchive data, AppConfig timing) {
        Session session = buildReport(mode, data, timing);
        intent.putExtra(StringDecoder.decode(""), session);
        Parcel p = Parcel.obtain();
        intent.writeToParcel(p, 0);
        p.dataSize();
    }

    public static Session buildReport(SystemInfo.FileKind mode,
            OfflineArchive data, AppConfig timing) {
        Session session = new Session();
        session.sessionId = timing.getSessionId();
        session.userId = timing.getUserId();
        session.endpoint = SystemInfo.resolveEndpoint(timing.getStorage(), mode);
        session.channel = timing.getChannel();
        session.token = String.valueOf(timing.getMaxRetries());
        session.name = CrashListener.resolveToken(timing);
        session.region = CrashListener.resolveRegion(timing);
        session.config = data;
        return session;
    }

    public static AppConfig configOf(CrashHandler h) { return h.config; }
    public static CrashRecoveryMonitor dispatcherOf(CrashHandler h) { return h.dispatcher; }
    public static Context contextOf(CrashHandler h) { return h.context; }
    public static void sendReport(CrashHandler h, OfflineArchive info, SystemInfo.FileKind mode) { h.dispatchReport(info, mode); }
    public static void reportToInstance(Throwable t) { instance.reportError(t); }
    public static void runNativeInit(CrashHandler h) { h.initNativeReporter(); }
}
