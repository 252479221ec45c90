/*
 * Each screen-off broadcast becomes message 1 on PatchManager's handler. Per the class comment,
 * that is where a restart to load a new patch is tried.
 */
package mitetro.zw.ezdes7.patch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.sdk.core.SdkFacade;

/**
 * 熄屏时让 PatchManager 试着重启进程加载新补丁
 */
public class ProcessMonitor {

    /**
     * Every call registers one more receiver, so after two calls each screen-off posts message 1
     * twice.
     */
    public static void registerReceiver() {
        SdkFacade.getContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PatchManager.getInstance().handler.sendEmptyMessage(1);
            }
        }, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }
}
