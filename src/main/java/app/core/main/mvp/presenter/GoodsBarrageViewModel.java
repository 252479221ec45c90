package app.core.main.mvp.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.json.JSONArray;

import app.client.core.feature.context.ContextProvider;
import app.client.core.vip.store.GoodsStoreImpl;
import app.sdk.core.SdkFacade;
import sdk.core.base.pay.config.EndpointConfig;
import sdk.feature.core.vip.StyleIds;
import sdk.feature.core.vip.VipManager;
import sdk.feature.core.vip.api.VipApiClient;
import tasks.TaskRunner;
import trade.chatgpt.matrix.vip.bean.BarrageAndComment;

/**
 * The web store's model: the store page's host, the goods groups from the back end, the barrages and
 * comments beside them, and a purchase handed to the back end, which answers whether it is paid.
 */
public final class GoodsBarrageViewModel implements Attachable {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final VipOrderSubmitter submitter = new VipOrderSubmitter();
    private ContextProvider host;

    @Override
    public void attach(ContextProvider contextProvider) {
        host = contextProvider;
    }

    @Override
    public void detach(ContextProvider contextProvider) {
        if (host == contextProvider) {
            host = null;
        }
    }

    @Override
    public void release() {
        submitter.release();
    }

    public String getDomain() {
        return EndpointConfig.INSTANCE.getDefaultBaseUrl();
    }

    public List<BarrageAndComment> getCommentList() {
        return GoodsStoreImpl.INSTANCE.loadComments();
    }

    public List<BarrageAndComment> getBarrageList() {
        return GoodsStoreImpl.INSTANCE.loadBarrages();
    }

    /** The goods groups as the page reads them (JSON), loaded from the back end when not cached yet. */
    public void loadGoodsGroups(Function1<? super String, Unit> onLoaded, Function1<? super String, Unit> onFailed) {
        TaskRunner.execute(() -> {
            JSONArray goods = GoodsStoreImpl.INSTANCE.getGoodsJson();
            if (goods == null) {
                VipManager.refreshVipInfo();
                goods = GoodsStoreImpl.INSTANCE.getGoodsJson();
            }
            String json = goods == null ? null : goods.toString();
            MAIN.post(() -> {
                if (json != null) {
                    onLoaded.invoke(json);
                } else {
                    onFailed.invoke(SdkFacade.getContext().getString(StyleIds.LOAD_FAILED));
                }
            });
        });
    }

    /** Orders the goods; the back end says whether it is paid: paid asks for the new VIP state, unpaid fails. */
    public void requestPurchase(Activity activity, int payType, String goodsId, Function0<Unit> onStart,
                                Function1<? super Boolean, Unit> onResult, Function0<Unit> onPaid,
                                Function1<? super String, Unit> onFailed, Function0<Unit> onReload) {
        onStart.invoke();
        submitter.submitVipOrder(null, String.valueOf(payType), goodsId, "", payType, "", (paid, message) -> {
            onResult.invoke(paid);
            if (paid) {
                onPaid.invoke();
                onReload.invoke();
            } else {
                onFailed.invoke(message != null ? message : SdkFacade.getContext().getString(StyleIds.failureMessage));
            }
            return Unit.INSTANCE;
        });
    }

    /** Asks the back end for the VIP state after a payment, then tells the page's host. */
    public void pollOrderStatus(Function0<Unit> onDone) {
        TaskRunner.execute(() -> {
            VipManager.syncFromServer(new VipApiClient(null, null, null, EndpointConfig.INSTANCE.getCallbackUrl(),
                    null, null, 55, null));
            MAIN.post(onDone::invoke);
        });
    }
}
