/*
 * Hosts a VIP order web page in a WebView and links it to native code through a JavaScript bridge.
 * onBindingReady binds views, attaches the page-load handler, builds the bridge, creates the order
 * client and then loads startUrl. Each action the page sends arrives in handleJsAction, which runs
 * the matching step on the UI thread: loading or fetching orders, submitting a purchase, copying
 * text or closing. The lazily created orders list is the shared state: load and fetch callbacks
 * append to it and send it to the page as JSON, a purchase looks its order up in it by id, and
 * back navigation and a successful purchase clear it.
 */
package chatgpt;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chaos.engine.js.builder.JSBuilder;
import com.chaos.library.CallbackContext;
import com.chaos.library.PluginResult;
import com.google.gson.Gson;

import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.alex.alexplugin.AlexChaosPlugin;
import org.json.JSONException;
import org.json.JSONObject;
import org.tercel.libexportedwebview.webview.TercelWebView;

import trade.chatgpt.matrix.base.bean.VipOrder;

import app.sdk.core.SdkFacade;
import browser.sdk.core.webview.WebEventHandler;

import appkit.ui.common.base.BindingActivity;

import app.client.core.feature.model.ListHolder;
import sdk.core.base.pay.order.VipOrderClient;
import sdk.core.base.pay.config.EndpointConfig;
import app.main.core.ui.databinding.WebViewBinding;
import app.core.main.mvp.presenter.VipOrderSubmitter;
import sdk.feature.core.vip.VipManager;
import sdk.feature.core.vip.StyleIds;
import sdk.feature.core.vip.ViewIds;
import app.client.core.vip.store.GoodsStoreImpl;
import framework.core.app.impl.StringDecoder;

/**
 * 订单网页界面
 */
public final class VipOrderWebActivity extends BindingActivity<WebViewBinding> {

    /**
     * Action names compared against requests from the page in handleJsAction, except
     * ACTION_SHOW_HINT, which native code sends to the page in sendHintToJs.
     */
    public static final String ACTION_SHOW_HINT = StringDecoder.decode("");
    public static final String ACTION_LOAD_ORDERS = StringDecoder.decode("");
    public static final String ACTION_PURCHASE = StringDecoder.decode("");
    public static final String ACTION_CLOSE = StringDecoder.decode("");
    public static final String ACTION_COPY_TEXT = StringDecoder.decode("");
    public static final String ACTION_FETCH_ORDERS = StringDecoder.decode("");

    /**
     * Filled by bindViews from findViewById; any of these can be null when the layout lacks the
     * id, which is why later code null-checks them before use.
     */
    public TercelWebView webView;
    public JSBuilder jsBuilder;
    /**
     * Read once when the activity is created and loaded at the end of onBindingReady.
     */
    public String startUrl = EndpointConfig.INSTANCE.getDefaultBaseUrl();
    public TextView titleView;
    public RelativeLayout loadingLayout;
    public OverlayLayout loadingIndicator;
    public TextView hintView;
    /**
     * Assigned in onBindingReady; each use null-checks it and skips the request while it is null.
     */
    public VipOrderClient orderService;
    /**
     * Created on the first getOrders call by OrderListProvider, so every caller shares one
     * ArrayList for the activity's lifetime.
     */
    public final Lazy orders$delegate = LazyKt.lazy(OrderListProvider.INSTANCE);

    /**
     * Order matters: views must be bound before setupWebView and initJsBridge read webView, and
     * the URL is loaded last so the page handler, bridge and order client are in place before the
     * page runs.
     */
    @Override
    public void onBindingReady(WebViewBinding binding, Bundle savedInstanceState) {
        bindViews();
        setupWebView();
        initJsBridge();
        orderService = new VipOrderSubmitter();
        if (webView != null) {
            webView.loadUrl(startUrl);
        }
    }

    @Override
    public WebViewBinding inflateBinding(LayoutInflater inflater) {
        return WebViewBinding.inflate(inflater);
    }

    /**
     * The back button reuses back-press behaviour, and the loading layout starts hidden; only the
     * overlay and hint are toggled later by BrowserCallback.
     */
    public final void bindViews() {
        webView = (TercelWebView) findViewById(ViewIds.webView);
        titleView = (TextView) findViewById(ViewIds.titleView);
        loadingLayout = (RelativeLayout) findViewById(ViewIds.loadingLayout);
        loadingIndicator = (OverlayLayout) findViewById(ViewIds.loadingIndicator);
        hintView = (TextView) findViewById(ViewIds.hintView);

        findViewById(ViewIds.backButton)
                .setOnClickListener(v -> this.goBackOrExit());

        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Attaches BrowserCallback so page starts and finishes drive the loading overlay and hint, and
     * lets media play without a user gesture.
     */
    public final void setupWebView() {
        if (webView != null) {
            webView.setBrowserCallback(new BrowserCallback(this));
        }
        if (webView != null) {
            WebSettings webSettings = webView.getSettings();
            if (webSettings != null) {
                webSettings.setMediaPlaybackRequiresUserGesture(false);
            }
        }
    }

    /**
     * Ties a JSBuilder to this activity and web view, reusing the web view's own client and chrome
     * client, registers a plugin class and routes every custom action from the page to
     * handleJsAction; buider() completes the setup. With no web view, null clients are passed.
     */
    public final void initJsBridge() {
        TercelWebView web = this.webView;
        jsBuilder = new JSBuilder();
        if (jsBuilder == null) {
            return;
        }
        jsBuilder.setWebView(web);
        jsBuilder.setActivity(this);
        jsBuilder.setWebViewClient(web == null ? null : web.getTercelWebViewCient())
                .setWebViewChrome(web == null ? null : web.getTercelWebChromeClient())
                .registerChaosPlugIn(StringDecoder.decode(""), AlexChaosPlugin.class)
                .addCustomActionListener((action, params, callbackContext) -> handleJsAction(this, action, params, callbackContext))
                .buider();
    }

    /**
     * Dispatches one bridge action. Each matched action is handed to runOnUiThread, which runs it
     * at once if already on the UI thread and otherwise queues it, so the work may finish after
     * this method returns. Null or unknown actions do nothing, but the callback context still gets
     * an OK result and the same string is returned, so the reply never depends on which action, if
     * any, matched.
     */
    public static final String handleJsAction(VipOrderWebActivity activity, String action,
                                              JSONObject params, CallbackContext callbackContext) {
        if (action != null) {
            Runnable event;
            // The hash code only narrows the choice to one case; equals then confirms it, so a
            // different string with the same hash falls through with no action.
            switch (action.hashCode()) {
                case -1852246256:
                    if (action.equals(ACTION_LOAD_ORDERS)) {
                        event = () -> loadOrdersForJs(activity);
                        activity.runOnUiThread(event);
                    }
                    break;

                case -1326349497:
                    if (action.equals(ACTION_CLOSE)) {
                        event = () -> closeActivity(activity);
                        activity.runOnUiThread(event);
                    }
                    break;

                case -97883237:
                    if (action.equals(ACTION_FETCH_ORDERS)) {
                        event = () -> fetchOrders(activity);
                        activity.runOnUiThread(event);
                    }
                    break;

                case 1527777674:
                    if (action.equals(ACTION_COPY_TEXT)) {
                        event = () ->  copyTextAction(params, activity);
                        activity.runOnUiThread(event);
                    }
                    break;

                case 2060016590:
                    if (action.equals(ACTION_PURCHASE)) {
                        event = () -> purchaseOrder(params, activity);
                        activity.runOnUiThread(event);
                    }
                    break;
                default:
            }
        }
        // Sent for every call, before any queued action has necessarily run, so the page learns
        // nothing about the action's outcome from it.
        if (callbackContext != null) {
            PluginResult result = new PluginResult(PluginResult.Status.OK, StringDecoder.decode(""));
            callbackContext.sendPluginResult(result);
        }
        return StringDecoder.decode("");
    }

    /**
     * Clears the shared list before requesting, so afterwards it holds only what
     * LoadOrdersCallback adds. sendHintToJs is called once the request call returns, whether or
     * not an order client exists.
     */
    public static final void loadOrdersForJs(VipOrderWebActivity activity) {
        List<VipOrder> orders = activity.getOrders();
        orders.clear();
        VipOrderClient service = activity.orderService;
        if (service != null) {
            service.payOrderWithCallbacks(new LoadOrdersCallback(activity), ToastErrorCallback.INSTANCE);
        }
        activity.sendHintToJs();
    }

    /**
     * Reads a nested object from params and a string field from it, then copies that text. A
     * missing nested object raises JSONException, rethrown unchecked; a missing string field falls
     * back to optString's default. params must be non-null.
     */
    public static final void copyTextAction(JSONObject params, VipOrderWebActivity activity) {
        try {
            JSONObject paramsObj = params.getJSONObject(StringDecoder.decode(""));
            String contentText = paramsObj.optString(StringDecoder.decode(""));
            activity.copyToClipboard(activity, contentText);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Reads the purchase fields with opt calls, so absent ones take the optString or optInt
     * default instead of throwing, then looks up the order by id in the shared list; only orders
     * added by an earlier load or fetch can be bought. Example: with orders "a" and "b" in the
     * list and "b" sent, the loop stops at the second order and submits it with the page's source,
     * product id, cycle, price and extra info.
     */
    public static final void purchaseOrder(JSONObject params, VipOrderWebActivity activity) {
        try {
            JSONObject purchaseData = params.getJSONObject(StringDecoder.decode(""));
            String orderId = purchaseData.optString(StringDecoder.decode(""));
            String source = purchaseData.optString(StringDecoder.decode(""));
            String productId = purchaseData.optString(StringDecoder.decode(""));
            int price = purchaseData.optInt(StringDecoder.decode(""));
            String cycle = purchaseData.optString(StringDecoder.decode(""));
            String extraInfo = purchaseData.optString(StringDecoder.decode(""));

            VipOrder matchedOrder = null;
            Iterator<VipOrder> iterator = activity.getOrders().iterator();

            while (iterator.hasNext()) {
                VipOrder order = iterator.next();
                // areEqual does not throw on a null order id, and two nulls count as equal.
                if (Intrinsics.areEqual(order.getOrderId(), orderId)) {
                    matchedOrder = order;
                    break;
                }
            }

            if (matchedOrder != null) {
                VipOrderClient service = activity.orderService;
                if (service != null) {
                    service.submitVipOrder(matchedOrder, source, productId, cycle, price, extraInfo, new PurchaseCallback(activity));
                }
            } else {
                // This already runs on the UI thread, so the failure toast is shown right away.
                activity.runOnUiThread(VipOrderWebActivity::showOrderNotFound);
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Behaves like a back press: steps back in web history when possible, otherwise finishes.
     */
    public static final void closeActivity(VipOrderWebActivity activity) {
        activity.goBackOrExit();
    }

    /**
     * Unlike loadOrdersForJs, this does not clear the list first, so FetchOrdersCallback appends
     * to what is there: two fetches of 3 orders each leave 6 orders in the list and 6 in the JSON
     * sent to the page.
     */
    public static final void fetchOrders(VipOrderWebActivity activity) {
        VipOrderClient service = activity.orderService;
        if (service != null) {
            service.payOrder(new FetchOrdersCallback(activity), ToastMessageCallback.INSTANCE);
        }
    }

    /**
     * Static accessors the nested callbacks use to reach the activity's fields.
     */
    public static final TextView getHintView(VipOrderWebActivity activity) {
        return activity.hintView;
    }

    public static final List getOrdersFrom(VipOrderWebActivity activity) {
        return activity.getOrders();
    }

    public static final JSBuilder getJsBuilder(VipOrderWebActivity activity) {
        return activity.jsBuilder;
    }

    public static final OverlayLayout getLoadingIndicator(VipOrderWebActivity activity) {
        return activity.loadingIndicator;
    }

    /**
     * Uses the SDK's context to resolve the failureMessage string, so it needs no activity
     * reference.
     */
    public static final void showOrderNotFound() {
        ToastUtils.showShort(SdkFacade.getContext().getString(StyleIds.failureMessage));
    }

    /**
     * Clears the shared orders on every back press, even when only web history steps back, so a
     * purchase afterwards needs another load or fetch. canGoBack is boxed so a missing web view
     * compares as not equal to true, which finishes the activity.
     */
    @Override
    public void onBackPressed() {
        List<VipOrder> orders = this.getOrders();
        orders.clear();
        Boolean canGoBack = this.webView == null ? null : this.webView.canGoBack();
        if (Intrinsics.areEqual(canGoBack, true)) {
            if (this.webView != null) {
                this.webView.goBack();
            }
        } else {
            this.finish();
        }
    }

    /**
     * Puts the pageHint resource string into a JSON object and sends it to the page as
     * ACTION_SHOW_HINT, discarding the reply; nothing is sent once onDestroy has cleared
     * jsBuilder.
     */
    public final void sendHintToJs() {
        try {
            String hint = this.getResources().getString(StyleIds.pageHint);
            JSONObject hintData = new JSONObject().put(StringDecoder.decode(""), hint);
            if (this.jsBuilder != null) {
                this.jsBuilder.callJsCustomAction(ACTION_SHOW_HINT, hintData, VipOrderWebActivity::ignoreResult);
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * The bridge is destroyed and set to null before the web view is destroyed; callbacks that
     * arrive later find getJsBuilder null and skip calling the page.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.jsBuilder != null) {
            this.jsBuilder.destroy();
            this.jsBuilder = null;
        }
        if (this.webView != null) {
            this.webView.destroy();
        }
    }

    /**
     * Forwards the activity's pause and resume to the web view so its own work pauses and resumes
     * with the activity.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (this.webView != null) {
            this.webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.webView != null) {
            this.webView.onResume();
        }
    }

    /**
     * Receiver for page replies that need no handling.
     */
    public static final void ignoreResult(String response) {
    }

    public final void goBackOrExit() {
        this.onBackPressed();
    }

    /**
     * Looks up the clipboard service by name and casts it to ClipboardManager; a null service
     * throws NullPointerException. A plain-text clip replaces the primary clip, then a toast is
     * shown.
     */
    public final void copyToClipboard(Context context, String text) {
        Object clipboardService = context.getSystemService(StringDecoder.decode(""));
        if (clipboardService == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        ClipboardManager clipboard = (ClipboardManager) clipboardService;
        ClipData clipData = ClipData.newPlainText(StringDecoder.decode(""), text);
        clipboard.setPrimaryClip(clipData);
        ToastUtils.showShort(StringDecoder.decode(""));
    }

    /**
     * Returns the same lazily created list on every call.
     */
    public final List<VipOrder> getOrders() {
        return (List) this.orders$delegate.getValue();
    }

    /**
     * Rethrows a checked exception unchanged, without wrapping it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics erase the cast to T, so the original exception propagates without being
        // declared; the RuntimeException return type lets callers write throw sneakyThrow(e) so
        // the compiler sees the path end.
        throw (T) thrown;
    }

    /**
     * Adds the loaded orders to the list and passes them to the page as JSON.
     */
    private static final class LoadOrdersCallback extends Lambda<Unit> implements Function1<ListHolder<VipOrder>, Unit> {
        /**
         * Kept so the callback can reach the activity's list and bridge when the result comes
         * back.
         */
        private final VipOrderWebActivity activity;

        LoadOrdersCallback(VipOrderWebActivity activity) {
            super(1);
            this.activity = activity;
        }

        public static void ignoreResult(String response) {
        }

        public static void showEmptyToast() {
            ToastUtils.showShort(StringDecoder.decode(""));
        }

        /**
         * Appends the result, then serialises the whole shared list with Gson, not just the new
         * items, and sends it to the page as a string field. The empty toast looks only at this
         * result: with 2 orders already held and an empty result, the page still gets 2 orders and
         * the toast still shows.
         */
        public final void onOrdersLoaded(ListHolder<VipOrder> result) {
            try {
                getOrdersFrom(activity).addAll(result.getItems());
                String ordersJson = new Gson().toJson(getOrdersFrom(activity));
                JSBuilder builder = getJsBuilder(activity);
                if (builder != null) {
                    builder.callJsCustomAction(StringDecoder.decode(""),
                            new JSONObject().put(StringDecoder.decode(""), ordersJson), LoadOrdersCallback::ignoreResult);
                }
                if (result.getItems().isEmpty()) {
                    // runOnUiThread puts the toast on the UI thread whatever thread invokes this
                    // callback.
                    activity.runOnUiThread(LoadOrdersCallback::showEmptyToast);
                }
            } catch (JSONException e) {
                throw sneakyThrow(e);
            }
        }

        @Override
        public Unit invoke(ListHolder<VipOrder> result) {
            onOrdersLoaded(result);
            return Unit.INSTANCE;
        }
    }

    /**
     * Adds the fetched orders to the list and passes them to the page as JSON.
     */
    private static final class FetchOrdersCallback extends Lambda<Unit> implements Function1<ListHolder<VipOrder>, Unit> {
        private final VipOrderWebActivity activity;

        FetchOrdersCallback(VipOrderWebActivity activity) {
            super(1);
            this.activity = activity;
        }

        public static void ignoreResult(String response) {
        }

        public static void showEmptyToast() {
            ToastUtils.showShort(StringDecoder.decode(""));
        }

        /**
         * Same steps as in LoadOrdersCallback; since fetchOrders does not clear the list, the JSON
         * here also carries orders left from earlier loads or fetches.
         */
        public final void onOrdersLoaded(ListHolder<VipOrder> result) {
            try {
                getOrdersFrom(activity).addAll(result.getItems());
                String ordersJson = new Gson().toJson(getOrdersFrom(activity));
                JSBuilder builder = getJsBuilder(activity);
                if (builder != null) {
                    builder.callJsCustomAction(StringDecoder.decode(""),
                            new JSONObject().put(StringDecoder.decode(""), ordersJson), FetchOrdersCallback::ignoreResult);
                }
                if (result.getItems().isEmpty()) {
                    activity.runOnUiThread(FetchOrdersCallback::showEmptyToast);
                }
            } catch (JSONException e) {
                throw sneakyThrow(e);
            }
        }

        @Override
        public Unit invoke(ListHolder<VipOrder> result) {
            onOrdersLoaded(result);
            return Unit.INSTANCE;
        }
    }

    /**
     * Handles the purchase result and reports it to the page.
     */
    private static final class PurchaseCallback extends Lambda<Unit> implements Function2<Boolean, String, Unit> {
        private final VipOrderWebActivity activity;

        PurchaseCallback(VipOrderWebActivity activity) {
            super(2);
            this.activity = activity;
        }

        public static void showSuccessToast() {
            ToastUtils.showShort(StringDecoder.decode(""));
        }

        public static void showFailureToast() {
            ToastUtils.showShort(SdkFacade.getContext().getString(StyleIds.failureMessage));
        }

        public static void ignoreResult(String response) {
        }

        /**
         * On success, asks VipManager to sync, clears the shared orders so a later purchase needs
         * a fresh load or fetch, and reloads the goods store; on failure, shows the failure toast.
         * Either way the page then receives the outcome as a boolean. The message argument is not
         * used.
         */
        public final void onPurchaseResult(boolean success, String message) {
            try {
                if (success) {
                    VipManager.INSTANCE.requestSync();
                    activity.runOnUiThread(PurchaseCallback::showSuccessToast);
                    getOrdersFrom(activity).clear();
                    GoodsStoreImpl.INSTANCE.reload();
                } else {
                    activity.runOnUiThread(PurchaseCallback::showFailureToast);
                }
                JSBuilder builder = getJsBuilder(activity);
                if (builder != null) {
                    builder.callJsCustomAction(StringDecoder.decode(""),
                            new JSONObject().put(StringDecoder.decode(""), success), PurchaseCallback::ignoreResult);
                }
            } catch (JSONException e) {
                throw sneakyThrow(e);
            }
        }

        @Override
        public Unit invoke(Boolean success, String message) {
            // Unboxing success means a null Boolean throws NullPointerException here.
            onPurchaseResult(success, message);
            return Unit.INSTANCE;
        }
    }

    /**
     * Inner handler that shows the loading overlay and hint when a page starts and hides both
     * about a second after it finishes.
     */
    public final class BrowserCallback extends WebEventHandler {

        public BrowserCallback(Context context) {
            super();
            // The context must be an Activity or the cast throws ClassCastException; setupWebView
            // passes this activity.
            setActivity((Activity) context);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            OverlayLayout loading = getLoadingIndicator(VipOrderWebActivity.this);
            if (loading != null) {
                loading.show();
            }

            TextView hint = getHintView(VipOrderWebActivity.this);
            if (hint != null) {
                hint.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Leaves URL handling entirely to WebEventHandler.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // The hide is posted on the indicator view, so it runs on the UI thread about 1000 ms
            // later; if another page starts within that second, the pending hide still runs and
            // hides the overlay shown for the new page.
            FrameLayout indicator = getLoadingIndicator(VipOrderWebActivity.this);
            if (indicator != null) {
                VipOrderWebActivity activity = VipOrderWebActivity.this;
                indicator.postDelayed(() -> hideHintDelayed(activity), 1000L);
            }
        }

        /**
         * Each view is null-checked because bindViews may not have found it.
         */
        public static void hideHintDelayed(VipOrderWebActivity activity) {
            OverlayLayout loading = getLoadingIndicator(activity);
            if (loading != null) {
                loading.hide();
            }

            TextView hint = getHintView(activity);
            if (hint != null) {
                hint.setVisibility(View.GONE);
            }
        }
    }
}
