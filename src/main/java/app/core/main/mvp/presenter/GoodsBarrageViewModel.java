/*
 * Backs the web store page. It gives the page the store's base URL, the cached barrages and
 * comments, and the goods groups as JSON text, loading the groups off the main thread when none
 * are cached. A purchase submits a VIP order through VipOrderSubmitter, whose client records the
 * created order's answer. That answer then feeds WeChat Pay or Alipay, depending on the pay type.
 * A Purchase object turns each payment outcome into the page's callbacks. Background results come
 * back to the main thread through one shared Handler. attach and detach track the page's host, and
 * release passes cleanup to the submitter.
 */
package app.core.main.mvp.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.google.gson.Gson;

import org.json.JSONArray;

import app.base.base.main.StringResourceIds;
import app.client.core.feature.context.ContextProvider;
import app.client.core.feature.model2.OrderInfo;
import app.client.core.feature.payment.alipay.PayHelper;
import app.client.core.vip.store.GoodsStoreImpl;
import app.core.main.data.entity.SubmitResult;
import app.sdk.core.SdkFacade;
import client.core.lib.net.vip.VipOrderApiClient;
import sdk.core.base.pay.config.EndpointConfig;
import sdk.core.base.pay.wechat.wxpay.PayCallback;
import sdk.core.base.pay.wechat.wxpay.PayFailureListener;
import sdk.core.base.pay.wechat.wxpay.WeChatPayLauncher;
import sdk.feature.core.vip.StyleIds;
import sdk.feature.core.vip.VipManager;
import sdk.feature.core.vip.api.VipApiClient;
import tasks.TaskRunner;
import trade.chatgpt.matrix.base.bean.VipOrder;
import trade.chatgpt.matrix.vip.bean.BarrageAndComment;

/**
 * The web store's model: the store page's host, the goods groups from the back end, the barrages and
 * comments beside them, and a purchase: an order made by the back end and paid with the payment the page names.
 */
public final class GoodsBarrageViewModel implements Attachable {
    /** The store page's pay types. */
    public static final int PAY_WECHAT = 1;
    /**
     * A pay type other than these two still submits the order, then fails the purchase without
     * paying.
     */
    public static final int PAY_ALIPAY = 2;

    /**
     * Shared by all instances. Work run through TaskRunner posts here, so the page's callbacks run
     * on the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final OrderClient orders = new OrderClient();
    /**
     * The constructor wires this to orders, so submissions go through OrderClient, which keeps the
     * answer the payment reads.
     */
    private final VipOrderSubmitter submitter = new VipOrderSubmitter();
    private ContextProvider host;

    public GoodsBarrageViewModel() {
        submitter.setRepository(orders);
    }

    @Override
    public void attach(ContextProvider contextProvider) {
        host = contextProvider;
    }

    @Override
    public void detach(ContextProvider contextProvider) {
        // Clears the host only when the same host detaches, so a late detach from an old host does
        // not drop a newer one.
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
            // Null means nothing is cached yet. One VIP info refresh is tried and the cache is
            // read again. A second null is reported through onFailed with the load-failed text.
            JSONArray goods = GoodsStoreImpl.INSTANCE.getGoodsJson();
            if (goods == null) {
                VipManager.refreshVipInfo();
                goods = GoodsStoreImpl.INSTANCE.getGoodsJson();
            }
            // goods is reassigned, so the posted lambda cannot capture it. The text goes into a
            // separate, effectively final variable.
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

    /** Orders the goods and pays the order with the payment the pay type names; paid asks for the new VIP state. */
    public void requestPurchase(Activity activity, int payType, String goodsId, Function0<Unit> onStart,
                                Function1<? super Boolean, Unit> onResult, Function0<Unit> onPaid,
                                Function1<? super String, Unit> onFailed, Function0<Unit> onReload) {
        // onStart runs on the caller's thread before the order is submitted.
        onStart.invoke();
        Purchase purchase = new Purchase(onResult, onPaid, onFailed, onReload);
        // The pay type is passed both as text and as a number. The callback's created flag says
        // whether the back end took the order.
        submitter.submitVipOrder(null, String.valueOf(payType), goodsId, "", payType, "", (created, message) -> {
            if (!created) {
                purchase.failed(message);
            } else if (payType == PAY_WECHAT) {
                // WeChat needs the answer parsed into an OrderInfo. This read relies on
                // OrderClient.submitOrder having stored the answer before the callback runs.
                OrderInfo order = new Gson().fromJson(orders.created, OrderInfo.class);
                WeChatPayLauncher.INSTANCE.startWeChatPay(activity, order, purchase, purchase);
            } else if (payType == PAY_ALIPAY) {
                // Alipay takes the raw answer. Success maps to paid, and both the status and the
                // error callbacks fail with the default message.
                PayHelper.INSTANCE.payAsync(activity, orders.created, purchase::paid, status -> purchase.failed(null),
                        () -> purchase.failed(null));
            } else {
                purchase.failed(null);
            }
            return Unit.INSTANCE;
        });
    }

    /** Asks the back end for the VIP state after a payment, then tells the page's host. */
    public void pollOrderStatus(Function0<Unit> onDone) {
        TaskRunner.execute(() -> {
            // The VIP state is synced on the worker thread using the callback URL. onDone is
            // posted to the main thread once the sync call returns.
            VipManager.syncFromServer(new VipApiClient(null, null, null, EndpointConfig.INSTANCE.getCallbackUrl(),
                    null, null, 55, null));
            MAIN.post(onDone::invoke);
        });
    }

    /** The submitter's client; it keeps the answer of the order it made last, which the payment reads. */
    private static final class OrderClient extends VipOrderApiClient {
        /**
         * Volatile, so the write made in submitOrder is seen by the thread running the submit
         * callback. Each submission overwrites it, so it holds only the latest answer.
         */
        volatile String created;

        OrderClient() {
            super(null, null, null, null, EndpointConfig.INSTANCE.getQueryUrl(), EndpointConfig.INSTANCE.getStatusUrl(), 15, null);
        }

        @Override
        public SubmitResult submitOrder(VipOrder order, String payMethod, String productId, String activityId,
                                        int position, String orderId) {
            // The answer is stored even for a failed submission. The purchase reads it only when
            // the order was created.
            SubmitResult result = super.submitOrder(order, payMethod, productId, activityId, position, orderId);
            created = result.getAnswer();
            return result;
        }
    }

    /** A purchase's end, told to the page: paid, or failed with a message. */
    private static final class Purchase implements PayFailureListener, PayCallback {
        private final Function1<? super Boolean, Unit> onResult;
        private final Function0<Unit> onPaid;
        private final Function1<? super String, Unit> onFailed;
        private final Function0<Unit> onReload;

        Purchase(Function1<? super Boolean, Unit> onResult, Function0<Unit> onPaid,
                 Function1<? super String, Unit> onFailed, Function0<Unit> onReload) {
            this.onResult = onResult;
            this.onPaid = onPaid;
            this.onFailed = onFailed;
            this.onReload = onReload;
        }

        Unit paid() {
            // Callbacks run in this order: the result flag, then onPaid, then onReload.
            onResult.invoke(true);
            onPaid.invoke();
            onReload.invoke();
            return Unit.INSTANCE;
        }

        Unit failed(String message) {
            onResult.invoke(false);
            // A null message is replaced by the generic failure text.
            onFailed.invoke(message != null ? message : SdkFacade.getContext().getString(StyleIds.failureMessage));
            return Unit.INSTANCE;
        }

        @Override
        public void onError() {
            failed(null);
        }

        @Override
        public void onNotInstalled() {
            // The only outcome with its own message is WeChat not being installed. Errors and
            // failures use the default text.
            failed(SdkFacade.getContext().getString(StringResourceIds.wechatNotInstalled));
        }

        @Override
        public void onFailure() {
            failed(null);
        }

        @Override
        public void onSuccess(String prepayId) {
            // A WeChat success ends the purchase as paid.
            paid();
        }
    }
}
