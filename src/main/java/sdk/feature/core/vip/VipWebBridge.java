/*
 * Implements VipService by delegating to the VIP state in VipManager, to EndpointConfig for the
 * token and to a few screens. attachWebView prepares a WebView, loads the token string as its URL
 * and starts a goods refresh. Status and expiry listeners registered here go into VipManager's
 * shared lists and are called on the main thread once the observers are attached. Several
 * interface methods are aliases that forward to other methods of this class.
 */
package sdk.feature.core.vip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import chatgpt.PageActivity;

import app.client.core.feature.model.ListHolder;
import app.base.common.service.ResultCallback;
import app.base.common.service.TimerListener;
import app.base.common.service.VipService;
import framework.core.app.impl.StringDecoder;
import app.core.main.mvp.view.BrowserFragment;
import sdk.core.base.pay.config.EndpointConfig;
import sdk.feature.core.vip.launch.StatusRefresher;
import app.main.core.ui.navigation.TextLauncher;

import trade.chatgpt.matrix.base.bean.VipOrder;

/**
 * Bridges H5 VIP functionality with the SDK's order and sync modules.
 */
public final class VipWebBridge implements VipService {

    static {
        StringDecoder.decode("");
    }

    /**
     * Turns JavaScript on and prefers cached content over the network.
     */
    @Override
    public void attachWebView(final WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setJavaScriptEnabled(true);

        // Posted to the view's queue, so the load happens after the current work on that thread,
        // not inside this call.
        webView.post(() -> loadHomePage(webView, VipWebBridge.this));

        // The goods refresh runs on TaskRunner and does not wait for the page.
        VipManager.INSTANCE.scheduleRefresh();
    }

    /**
     * Uses the string from getUserToken directly as the URL to load.
     */
    public static final void loadHomePage(WebView webView, VipWebBridge bridge) {
        String homeUrl = bridge.getUserToken();
        webView.loadUrl(homeUrl);
    }

    @Override
    public void launchText(Context context, String string) {
        TextLauncher.start(context, string);
    }

    /**
     * The context is not used; the answer comes only from ConfigStore's VipInfo.
     */
    public boolean checkVipAccess(Context context) {
        return VipManager.INSTANCE.isLoggedIn();
    }

    @Override
    public void addPurchaseCallback(ResultCallback callback) {
        VipManager.INSTANCE.addStatusListener(callback);
    }

    @Override
    public boolean isVipActive(Context context) {
        // isVipNotExpired runs first and may switch the local flag off. ConfigStore's VipInfo is
        // consulted only when it returns false.
        return VipManager.INSTANCE.isVipNotExpired() || this.checkVipAccess(context);
    }

    @Override
    public long getExpireMillis() {
        // Returns the stored absolute expiry, not the time left.
        return VipManager.INSTANCE.getExpireMillis();
    }

    @Override
    public void removeCallback(ResultCallback callback) {
        VipManager.INSTANCE.removeStatusListener(callback);
    }

    @Override
    public void addTimerListener(TimerListener listener) {
       VipManager.INSTANCE.addTimeListener(listener);
    }

    @Override
    public void removeTimerListener(TimerListener listener) {

       VipManager.INSTANCE.removeTimeListener(listener);
    }

    @Override
    public String getUserToken() {
        return EndpointConfig.INSTANCE.getUserToken();
    }

    @Override
    public void updateCount(int count) {
        // Adds the value to BrowserFragment's shared counter.
        BrowserFragment.counter.add(count);
    }

    @Override
    public ListHolder<VipOrder> fetchOrders(int page, int pageSize) {
        return  VipManager.INSTANCE.fetchOrders(page, pageSize);
    }

    @Override
    public Intent createIntent(Context context, String json) {
        Intent intent = new Intent(context, PageActivity.class);
        intent.putExtra(StringDecoder.decode(""), json);
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
        // Activity, such as an application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    public void refreshStatus(Context context) {
        StatusRefresher.refresh(context);
    }

    @Override
    public void clearCache() {
      // Despite the name, this starts a background sync of VIP state from the server.
      VipManager.INSTANCE.requestSync();
    }

    @Override
    public void reset() {
        // Clears the flag and the stored status and expiry, notifying listeners of any change.
        VipManager.INSTANCE.clearVipState();
    }

    /**
     * Alias that hands the scene code to launchText.
     */
    @Override
    public void syncVipState(Context context, String sceneCode) { launchText(context, sceneCode); }

    /**
     * Alias returning the absolute expiry, not a difference from the current time.
     */
    @Override
    public long getRemainingMillis() { return getExpireMillis(); }

    /**
     * Alias that adds the interval to the shared counter through updateCount.
     */
    @Override
    public void setPollInterval(int interval) { updateCount(interval); }

    /**
     * Alias that passes start and end on as page and pageSize.
     */
    @Override
    public ListHolder<VipOrder> queryOrders(int start, int end) { return fetchOrders(start, end); }
}
