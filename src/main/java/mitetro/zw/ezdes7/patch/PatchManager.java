/*
 * Restarts the app process after a patch is ready, but only when ActivityTracker does not report
 * the app in the foreground. onDone marks the restart as pending and posts message 1 to a
 * main-thread handler. Each time the handler gets that message it calls restartPatchLoader, which
 * calls Tinker's killAllOtherProcess and then kills this process. The nested listener posts the
 * same message whenever an activity stops, so a restart that was put off while in the foreground
 * is tried again later.
 */
package mitetro.zw.ezdes7.patch;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.activitytracker.ActivityTracker;
import app.sdk.core.SdkFacade;
import mitetro.zw.ezdes7.listener.DoneListener;

import com.tencent.tinker.entry.ApplicationLike;
import com.tencent.tinker.lib.tinker.TinkerApplicationHelper;
import com.tencent.tinker.loader.shareutil.ShareTinkerInternals;

/**
 * 补丁管理：新补丁合成好后，等应用退到后台（或熄屏）再重启进程，下次启动由 Tinker 加载
 */
public class PatchManager implements DoneListener {
    public static final PatchManager instance = new PatchManager();

    public ApplicationLike applicationLike;
    /**
     * Volatile so that a write from any thread is seen when the main-thread handler reads it.
     */
    public volatile boolean restartPending;
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                restartPatchLoader();
            }
        }
    };

    public static PatchManager getInstance() {
        return instance;
    }

    /**
     * 新装后首次启动：清掉之前留下的补丁
     */
    public void init() {
        // Skipped while applicationLike is still null, so it must be set before init runs.
        if (applicationLike != null) {
            TinkerApplicationHelper.cleanPatch(applicationLike);
        }
    }

    @Override
    public void onDone() {
        restartPending = true;
        handler.sendEmptyMessage(1);
    }

    public void restartPatchLoader() {
        if (!restartPending || ActivityTracker.isInForeground()) {
            return;
        }
        ShareTinkerInternals.killAllOtherProcess(SdkFacade.getContext());
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 应用退到后台时试着重启
     */
    public static class PatchManagerListener implements ActivityTracker.ActivityListener {
        public final PatchManager patchManager;

        public PatchManagerListener(PatchManager patchManager) {
            this.patchManager = patchManager;
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            patchManager.handler.sendEmptyMessage(1);
        }
    }
}
