package assistant.chat.app.manager.vip;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.base.common.service.VipServiceHolder;
import assistant.chat.app.manager.VipStateListener;

/** The VIP service as the assistant chat uses it: the store page and the pages listening for VIP changes. */
public final class VipManager {
    private static final VipManager instance = new VipManager();

    private final List<VipStateListener> listeners = new CopyOnWriteArrayList<>();

    public static VipManager getInstance() {
        return instance;
    }

    public void removeListener(VipStateListener listener) {
        listeners.remove(listener);
    }

    public void openVipPage(Context context) {
        VipServiceHolder.getInstance().syncVipState(context, "");
    }
}
