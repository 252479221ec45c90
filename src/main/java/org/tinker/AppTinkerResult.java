/*
 * Tinker's default result service decides whether the process must be killed after a patch. If it
 * must and a DoneListener is registered in ListenerHolder, onDone is called and the kill is
 * declined. Otherwise the default decision is returned unchanged.
 */
package org.tinker;

import com.tencent.tinker.lib.service.DefaultTinkerResultService;
import com.tencent.tinker.lib.service.PatchResult;

import mitetro.zw.ezdes7.listener.DoneListener;
import sdk.hotfix.loader.ListenerHolder;

/**
 * 补丁合成结果：需要重启时不立刻杀进程，交给 ListenerHolder 里的监听者（PatchManager）择时重启
 */
public class AppTinkerResult extends DefaultTinkerResultService {

    @Override
    public boolean checkIfNeedKill(PatchResult result) {
        boolean needKill = super.checkIfNeedKill(result);
        DoneListener listener = ListenerHolder.getInstance();
        if (needKill && listener != null) {
            listener.onDone();
            // Returning false keeps the process alive, and the listener decides when to restart.
            return false;
        }
        return needKill;
    }
}
