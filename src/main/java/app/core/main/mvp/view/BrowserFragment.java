/*
 * Hosts a web page that sells goods and lets that page call into native code. When the binding
 * view is created, bindViews takes the WebView. loadPage then creates the GoodsBarrageViewModel
 * and builds url from the model's domain and suffix. It installs BrowserClient and finally wires
 * the JS bridge and loads the page, so url must exist before initBrowserCallback and initJsBridge
 * run. Page requests arrive through the registered GoodsApi: purchases go to the model with stage
 * callbacks, named custom actions answer with small maps or open screens, and goods lists load
 * asynchronously. Each way of closing the page ends in backCallback, which hands control back to
 * the host.
 */
package app.core.main.mvp.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import chatgpt.ChatWebActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.chaos.engine.js.builder.JSBuilder;
import com.chaos.plugin.iap.IAPPlugin;
import com.chaos.plugin.iap.api.GoodsApi;
import com.chaos.plugin.iap.api.IAPCommonApi;
import com.chaos.plugin.iap.model.IAPResult;

import app.sdk.core.SdkFacade;
import sdk.config.api.Bridge;
import browser.sdk.core.webview.WebEventHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.alex.alexplugin.AlexChaosPlugin;
import org.json.JSONException;
import org.json.JSONObject;
import org.tercel.libexportedwebview.webview.TercelWebView;

import trade.chatgpt.matrix.vip.bean.BarrageAndComment;

import app.base.common.service.ChannelInfoProvider;
import app.base.common.service.SdkApi;
import app.base.common.service.VipService;
import app.platform.core.vendor.events.ClickEventBuilder;
import app.platform.core.vendor.events.EventBuilder;
import app.main.core.ui.config.AccessRule;
import sdk.core.base.pay.config.EndpointConfig;
import app.main.core.ui.databinding.WebPageBinding;
import app.client.core.vip.dialog.ConfirmDialog;
import sdk.feature.core.vip.VipManager;
import app.core.main.mvp.presenter.GoodsBarrageViewModel;
import framework.core.app.impl.StringDecoder;

public final class BrowserFragment extends BasePresenter<WebPageBinding> {

    /**
     * Time of the last isRapidClick call, in epoch milliseconds. It is static, so the debounce is
     * shared by all fragments and by every action that uses it. It starts at 0, so the first check
     * is never rapid.
     */
    public static long lastClickTime;
    /**
     * Debounce used by the back and open-page custom actions. Both read the same lastClickTime, so
     * one of them within a second of the other is also dropped.
     */
    public static final RapidClickChecker rapidClickChecker;
    /**
     * Background resource for rightPanel, set through RapidClickChecker.setBackgroundRes. The
     * default -1 means none, and only values above 0 are applied. It is read only when bindViews
     * runs, so it must be set before the view is created.
     */
    public static int backgroundRes;
    public static final RapidClickChecker counter = new RapidClickChecker();

    /**
     * Supplied by the host and invoked when the page closes: the page's back action, a back press
     * the page does not veto, the error panel's back button and the purchase confirm dialog. When
     * null, these paths do nothing.
     */
    public Function0<Unit> backCallback;
    /**
     * Created in loadPage and null until then. Every bridge method checks it and skips its work
     * while it is null.
     */
    public GoodsBarrageViewModel model;
    /**
     * Kept so onDestroy can tear the bridge down.
     */
    public JSBuilder jsBuilder;
    public TercelWebView webView;
    /**
     * Appended to the domain when loadPage builds url. Set it with setSuffix before the view is
     * created, because url is not rebuilt later.
     */
    public String suffix = "";
    /**
     * Built once in loadPage and reused for the initial load, the reload after a purchase and,
     * through BrowserClient, the retry button.
     */
    public String url = "";

    static {
        StringDecoder.decode("");
        // backgroundRes -1 marks that no custom background has been chosen, so bindViews leaves
        // the layout's own one.
        rapidClickChecker = new RapidClickChecker();
        backgroundRes = -1;
    }

    /**
     * Must run before loadPage, since initBrowserCallback and initJsBridge dereference webView.
     */
    public final void bindViews(WebPageBinding binding) {
        webView = binding.webView;
        int backgroundRes = BrowserFragment.backgroundRes;
        if (backgroundRes > 0) {
            binding.rightPanel.setBackgroundResource(backgroundRes);
        }
    }

    /**
     * Installs a BrowserClient bound to the current url. If the fragment is not attached,
     * getActivity returns null and the callback is set to null instead, because BrowserClient
     * needs an Activity.
     */
    @SuppressLint({"ObsoleteSdkInt", "SetJavaScriptEnabled"})
    public final void initBrowserCallback() {
        TercelWebView webView = this.webView;
        FragmentActivity activity = getActivity();
        webView.setBrowserCallback(activity == null ? null : new BrowserClient(activity, getUrl()));
    }

    @Override
    public void onBindingViewCreated(WebPageBinding binding, Bundle savedInstanceState) {
        // Order matters: bindViews sets webView, which loadPage needs for the callback, the bridge
        // and the first load.
        bindViews(binding);
        loadPage();
    }

    /**
     * Builds the JS bridge on the WebView's existing clients and registers the native GoodsApi
     * that answers page requests. It then loads url and shows the loading views until
     * BrowserClient hides them.
     */
    public final void initJsBridge() {
        TercelWebView webView = this.webView;
        JSBuilder builder = new JSBuilder();
        jsBuilder = builder;
        // Both plugins are registered under decoded names, and the chain ends with buider(), which
        // finalizes the bridge before the page is loaded below.
        builder.setWebView(webView).setActivity(getActivity())
                .setWebViewClient(webView.getTercelWebViewCient())
                .setWebViewChrome(webView.getTercelWebChromeClient())
                .registerChaosPlugIn(StringDecoder.decode(""), IAPPlugin.class)
                .registerChaosPlugIn(StringDecoder.decode(""), AlexChaosPlugin.class)
                .buider();
        // Registered through a static call on IAPPlugin. The anonymous class holds this fragment,
        // so each callback reads model, webView and backCallback when it fires, not when it was
        // registered.
        IAPPlugin.registerApi(new GoodsApi() {
            @Override
            public void buyGoods(int i, String str, IAPCommonApi.IAPCallback callback) {
                // A purchase proceeds only when the SDK is ready and either the access rule does
                // not exempt this user or the SDK is enabled. Otherwise control falls to the end
                // of the method, which saves a decoded token instead.
                if (SdkApi.Companion.getInstance().isReady()
                        && (!AccessRule.INSTANCE.isExempt() || SdkApi.Companion.getInstance().isEnabled())) {
                    // start time of the purchase, shared by the purchase callbacks
                    long[] purchaseStart = new long[1];
                    FragmentActivity activity = BrowserFragment.this.getActivity();
                    if (activity != null) {
                        GoodsBarrageViewModel viewModel = BrowserFragment.this.model;
                        if (viewModel != null) {
                            // With no attached activity or no model, the purchase is dropped
                            // silently. The five lambdas are, in order: a start hook, a result
                            // with a success flag, an order-polling hook, an error message and a
                            // completion hook. A one-element array carries the start time between
                            // the first two, because lambdas can only capture effectively final
                            // locals.
                            viewModel.requestPurchase(activity, i, str,
                                    () -> {
                                        // Records the start so the result event can report how
                                        // long the purchase took.
                                        purchaseStart[0] = System.currentTimeMillis();
                                        EventBuilder eventBuilder = new EventBuilder();
                                        eventBuilder.setAction(StringDecoder.decode(""));
                                        eventBuilder.build().send();
                                        return Unit.INSTANCE;
                                    },
                                    (Boolean success) -> {
                                        EventBuilder eventBuilder = new EventBuilder();
                                        eventBuilder.setAction(StringDecoder.decode(""));
                                        eventBuilder.setDetail(String.valueOf(success.booleanValue()));
                                        // Elapsed milliseconds since the start hook. For example,
                                        // a start at 10000 and a result at 13500 reports 3500.
                                        eventBuilder.setTimestamp(System.currentTimeMillis() - purchaseStart[0]);
                                        eventBuilder.build().send();
                                        return Unit.INSTANCE;
                                    },
                                    () -> {
                                        // Starts polling the order. The confirm dialog appears
                                        // only when the poll hook fires and an activity is still
                                        // attached at that moment.
                                        GoodsBarrageViewModel orderModel = BrowserFragment.this.model;
                                        if (orderModel != null) {
                                            orderModel.pollOrderStatus(() -> {
                                                EventBuilder eventBuilder = new EventBuilder();
                                                eventBuilder.setAction(StringDecoder.decode(""));
                                                eventBuilder.build().send();
                                                FragmentActivity dialogActivity = BrowserFragment.this.getActivity();
                                                if (dialogActivity != null) {
                                                    // The dialog takes three actions. The first only
                                                    // logs a click. The other two do the same thing:
                                                    // save a decoded token when the SDK is not enabled,
                                                    // then close through backCallback.
                                                    new ConfirmDialog(dialogActivity,
                                                            () -> {
                                                                ClickEventBuilder clickEventBuilder = new ClickEventBuilder();
                                                                clickEventBuilder.setAction(StringDecoder.decode(""));
                                                                clickEventBuilder.build().send();
                                                                return Unit.INSTANCE;
                                                            },
                                                            () -> {
                                                                if (!SdkApi.Companion.getInstance().isEnabled()) {
                                                                    SdkApi.Companion.getInstance().saveToken(SdkFacade.getContext(),
                                                                            StringDecoder.decode("FQER"));
                                                                }
                                                                Function0<Unit> onBack = BrowserFragment.this.getBackCallback();
                                                                if (onBack != null) {
                                                                    onBack.invoke();
                                                                }
                                                                return Unit.INSTANCE;
                                                            },
                                                            () -> {
                                                                if (!SdkApi.Companion.getInstance().isEnabled()) {
                                                                    SdkApi.Companion.getInstance().saveToken(SdkFacade.getContext(),
                                                                            StringDecoder.decode("FQER"));
                                                                }
                                                                Function0<Unit> onBack = BrowserFragment.this.getBackCallback();
                                                                if (onBack != null) {
                                                                    onBack.invoke();
                                                                }
                                                                return Unit.INSTANCE;
                                                            }).show();
                                                }
                                                return Unit.INSTANCE;
                                            });
                                        }
                                        // This event is sent as soon as polling starts, not when
                                        // it ends, and it is sent even when the model is null.
                                        EventBuilder eventBuilder = new EventBuilder();
                                        eventBuilder.setAction(StringDecoder.decode(""));
                                        eventBuilder.setDetail(StringDecoder.decode(""));
                                        eventBuilder.build().send();
                                        return Unit.INSTANCE;
                                    },
                                    (String message) -> {
                                        // Shows the message as given to the user and also logs it
                                        // as the event label.
                                        ToastUtils.showShort(message);
                                        EventBuilder eventBuilder = new EventBuilder();
                                        eventBuilder.setAction(StringDecoder.decode(""));
                                        eventBuilder.setDetail(StringDecoder.decode(""));
                                        eventBuilder.setLabel(message);
                                        eventBuilder.build().send();
                                        return Unit.INSTANCE;
                                    },
                                    () -> {
                                        // On completion the page is reloaded from the stored url,
                                        // if the WebView still exists, and a VIP sync is requested
                                        // from VipManager.
                                        TercelWebView reloadView = BrowserFragment.this.webView;
                                        if (reloadView != null) {
                                            reloadView.loadUrl(BrowserFragment.this.getUrl());
                                        }
                                        VipManager.INSTANCE.requestSync();
                                        return Unit.INSTANCE;
                                    });
                        }
                    }
                    return;
                }
                // Purchases that fail the gate end here, and the token is saved only when an
                // activity is attached.
                FragmentActivity activity = BrowserFragment.this.getActivity();
                if (activity != null) {
                    SdkApi.Companion.getInstance().saveToken(activity, StringDecoder.decode(""));
                }
            }

            // Dispatches the page's custom actions by name
            @Override
            public void customActions(String type, JSONObject jSONObject, IAPCommonApi.IAPCallback iAPCallback)
                    throws JSONException {
                // A null type is ignored, and no result reaches the page.
                if (type == null) {
                    return;
                }
                IAPResult result;
                // The switch on hashCode picks a candidate cheaply, and the equals check rules out
                // other strings with the same hash; a mismatch returns with no result. Cases that
                // return inside the switch send no result, while those that break fall through to
                // the single onResult at the end.
                switch (type.hashCode()) {
                    case -1667015793: {
                        if (!type.equals(StringDecoder.decode(""))) {
                            return;
                        }
                        // Back action. It is dropped if it comes within one second of the previous
                        // debounced action; otherwise it closes through backCallback, and the page
                        // gets no result.
                        if (rapidClickChecker.isRapidClick()) {
                            return;
                        }
                        Function0<Unit> backCallback = BrowserFragment.this.getBackCallback();
                        if (backCallback == null) {
                            return;
                        }
                        backCallback.invoke();
                        return;
                    }
                    case -1263203643: {
                        if (!type.equals(StringDecoder.decode(""))) {
                            return;
                        }
                        if (rapidClickChecker.isRapidClick()) {
                            return;
                        }
                        // Open-page action. Here a missing key makes getString throw, and the
                        // exception is caught and replaced by a decoded default. The page type
                        // then selects both the link source (manufacturer or package name from
                        // ChannelInfoProvider) and the title key. The page receives no result.
                        Object pageType = null;
                        if (jSONObject != null) {
                            try {
                                pageType = jSONObject.getString(StringDecoder.decode(""));
                            } catch (Exception e) {
                                pageType = StringDecoder.decode("");
                            }
                        }
                        String link;
                        String titleKey;
                        if (Objects.equals(pageType, StringDecoder.decode(""))) {
                            link = ChannelInfoProvider.Companion.getInstance().getManufacturer(SdkFacade.getContext());
                            titleKey = "";
                        } else {
                            link = ChannelInfoProvider.Companion.getInstance().getPackageName(SdkFacade.getContext());
                            titleKey = "";
                        }
                        String title = StringDecoder.decode(titleKey);
                        // The link and title are computed first, but nothing opens when the
                        // fragment is detached.
                        FragmentActivity activity = BrowserFragment.this.getActivity();
                        if (activity == null) {
                            return;
                        }
                        ChatWebActivity.start(activity, link, title);
                        return;
                    }
                    case -334585616: {
                        if (!type.equals(StringDecoder.decode(""))) {
                            return;
                        }
                        // Reports a feature flag as the number 1 or 0 rather than as a boolean.
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put(StringDecoder.decode(""),
                                ChannelInfoProvider.Companion.getInstance().hasFeature(SdkFacade.getContext()) ? 1 : 0);
                        result = IAPResult.success(hashMap);
                        break;
                    }
                    case 100481683: {
                        if (!type.equals(StringDecoder.decode(""))) {
                            return;
                        }
                        // Active VIP reports the remaining milliseconds under one decoded key.
                        // Inactive VIP reports 0 under a different key, so the page has to check
                        // which key is present.
                        boolean vipActive = VipService.Companion.getInstance().isVipActive(SdkFacade.getContext());
                        HashMap<String, Object> hashMap = new HashMap<>();
                        String key;
                        Number count;
                        if (vipActive) {
                            key = StringDecoder.decode("");
                            count = VipService.Companion.getInstance().getRemainingMillis();
                        } else {
                            key = StringDecoder.decode("");
                            count = 0;
                        }
                        hashMap.put(key, count);
                        result = IAPResult.success(hashMap);
                        break;
                    }
                    case 268490427: {
                        if (!type.equals(StringDecoder.decode(""))) {
                            return;
                        }
                        // Reports the app's own package name, read from the SDK context.
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put(StringDecoder.decode(""), SdkFacade.getContext().getPackageName());
                        result = IAPResult.success(hashMap);
                        break;
                    }
                    case 1053399440: {
                        if (!type.equals(StringDecoder.decode(""))) {
                            return;
                        }
                        // Each list is read from the model separately. The action fails only when
                        // both come back null, which is always the case for a null model.
                        // Otherwise each non-null list is included under its own key, so the page
                        // may receive just one of them.
                        GoodsBarrageViewModel viewModel = BrowserFragment.this.model;
                        List<BarrageAndComment> commentList;
                        if (viewModel == null) {
                            commentList = null;
                        } else {
                            commentList = viewModel.getCommentList();
                        }
                        GoodsBarrageViewModel barrageModel = BrowserFragment.this.model;
                        Object barrageList = null;
                        if (barrageModel != null) {
                            barrageList = barrageModel.getBarrageList();
                        }
                        HashMap<String, Object> hashMap = new HashMap<>();
                        if (commentList == null && barrageList == null) {
                            iAPCallback.onResult(IAPResult.fail(StringDecoder.decode("")));
                            return;
                        }
                        if (commentList != null) {
                            hashMap.put(StringDecoder.decode(""), commentList);
                        }
                        if (barrageList != null) {
                            hashMap.put(StringDecoder.decode(""), barrageList);
                        }
                        result = IAPResult.success(hashMap);
                        break;
                    }
                    case 1856434258: {
                        if (!type.equals(StringDecoder.decode(""))) {
                            return;
                        }
                        // Unlike the open-page action, getString is not guarded here. A missing
                        // key throws JSONException out of customActions, as its signature
                        // declares, and no result is sent. A null JSON object instead yields the
                        // failure result below.
                        String text = null;
                        if (jSONObject != null) {
                            text = jSONObject.getString(StringDecoder.decode(""));
                        }
                        if (text != null) {
                            HashMap<String, Object> hashMap = new HashMap<>();
                            // A null or zero-length normalized value is reported as a failure
                            // directly, skipping the shared onResult at the end.
                            CharSequence normalized = Bridge.INSTANCE.normalize(text, "");
                            if (normalized == null || normalized.length() == 0) {
                                iAPCallback.onResult(IAPResult.fail(StringDecoder.decode("")));
                                return;
                            }
                            hashMap.put(StringDecoder.decode(""), normalized);
                            result = IAPResult.success(hashMap);
                            break;
                        }
                        result = IAPResult.fail(StringDecoder.decode(""));
                        break;
                    }
                    case 1990814292: {
                        if (!type.equals(StringDecoder.decode(""))) {
                            return;
                        }
                        HashMap<String, Object> hashMap = new HashMap<>();
                        // Reports the manufacturer value from ChannelInfoProvider.
                        hashMap.put(StringDecoder.decode(""),
                                ChannelInfoProvider.Companion.getInstance().getManufacturer(SdkFacade.getContext()));
                        result = IAPResult.success(hashMap);
                        break;
                    }
                    // Unknown action names get no result.
                    default:
                        return;
                }
                // Reached only by cases that built a result and left the switch with break.
                iAPCallback.onResult(result);
            }

            @Override
            public void godsList(JSONObject jSONObject, IAPCommonApi.IAPCallback iAPCallback) {
                // Captured once and used by both callbacks, so each event reports how long the
                // goods load took.
                long currentTimeMillis = System.currentTimeMillis();
                GoodsBarrageViewModel viewModel = BrowserFragment.this.model;
                if (viewModel != null) {
                    // With a null model, the page's request gets no result at all.
                    viewModel.loadGoodsGroups(
                            (String goodsGroups) -> {
                                HashMap<String, Object> hashMap = new HashMap<>();
                                hashMap.put(StringDecoder.decode(""), goodsGroups);
                                // The success result carries the goods groups together with the
                                // endpoint's fallback token.
                                hashMap.put(StringDecoder.decode(""), EndpointConfig.INSTANCE.getFallbackToken());
                                iAPCallback.onResult(IAPResult.success(hashMap));
                                EventBuilder eventBuilder = new EventBuilder();
                                eventBuilder.setDetail(StringDecoder.decode(""));
                                eventBuilder.setTimestamp(System.currentTimeMillis() - currentTimeMillis);
                                eventBuilder.build().send();
                                return Unit.INSTANCE;
                            },
                            (String errorMsg) -> {
                                // A null error message reaches the page as an empty string but is
                                // logged as given.
                                iAPCallback.onResult(IAPResult.fail(errorMsg == null ? "" : errorMsg));
                                EventBuilder eventBuilder = new EventBuilder();
                                eventBuilder.setDetail(StringDecoder.decode("hszQnNPV"));
                                eventBuilder.setTimestamp(System.currentTimeMillis() - currentTimeMillis);
                                eventBuilder.setLabel(errorMsg);
                                eventBuilder.build().send();
                                return Unit.INSTANCE;
                            });
                }
            }

            // Both capability checks report true unconditionally.
            @Override
            public boolean isInstalled() {
                return true;
            }

            @Override
            public boolean isSupport() {
                return true;
            }
        });
        // The first page load starts only after the API above is registered.
        TercelWebView loadView = this.webView;
        if (loadView != null) {
            loadView.loadUrl(url);
        }
        // Shows the loading views right away; BrowserClient hides them when the page finishes or
        // fails. Visibility 0 is View.VISIBLE.
        getBinding().contentView.show();
        getBinding().rightPanel.setVisibility(0);
    }

    public final Function0<Unit> getBackCallback() {
        return backCallback;
    }

    public final void setBackCallback(Function0<Unit> backCallback) {
        this.backCallback = backCallback;
    }

    @Override
    public WebPageBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflated without a parent; the base presenter decides where the view goes.
        return WebPageBinding.inflate(inflater);
    }

    public final String getUrl() {
        return url;
    }

    @Override
    public void onPause() {
        // Pauses the WebView along with the fragment, and onResume undoes it.
        super.onPause();
        TercelWebView webView = this.webView;
        if (webView != null) {
            webView.onPause();
        }
    }

    /**
     * Walks the WebView history first. Only at the first page does it run a JS snippet that lets
     * the page decide whether to close. Nothing happens when webView is null.
     */
    public final void onBackPressed() {
        TercelWebView webView = this.webView;
        if (webView != null) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                // evaluateJavascript delivers the script's result to onReceiveValue as a
                // JSON-encoded string. Any value other than expectedValue, including null, closes
                // through backCallback, so the page can keep itself open by returning that value.
                webView.evaluateJavascript(StringDecoder.decode(""), new ValueCallback<String>() {
                    public final String expectedValue = StringDecoder.decode("");

                    @Override
                    public void onReceiveValue(String value) {
                        if (!Objects.equals(expectedValue, value)) {
                            Function0<Unit> backCallback = BrowserFragment.this.getBackCallback();
                            if (backCallback != null) {
                                backCallback.invoke();
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onDestroy() {
        // The bridge is destroyed and jsBuilder is cleared before the WebView is destroyed, so a
        // repeated call does not destroy the bridge twice.
        super.onDestroy();
        JSBuilder jsBuilder = this.jsBuilder;
        if (jsBuilder != null) {
            jsBuilder.destroy();
        }
        this.jsBuilder = null;
        WebView webView = this.webView;
        if (webView != null) {
            webView.destroy();
        }
    }

    @Override
    public void onResume() {
        // Resumes the WebView and sends a page-view event on every resume, not only the first.
        super.onResume();
        TercelWebView webView = this.webView;
        if (webView != null) {
            webView.onResume();
        }
        EventBuilder eventBuilder = new EventBuilder();
        eventBuilder.setAction(StringDecoder.decode(""));
        eventBuilder.build().send();
    }

    public final void loadPage() {
        // Each call creates a new model and registers it through bind before storing it in model.
        GoodsBarrageViewModel goodsBarrageViewModel = new GoodsBarrageViewModel();
        bind(goodsBarrageViewModel);
        model = goodsBarrageViewModel;
        String domain = "";
        // The domain falls back to an empty string when the model returns null.
        if (goodsBarrageViewModel != null) {
            String value = goodsBarrageViewModel.getDomain();
            if (value != null) {
                domain = value;
            }
        }
        StringBuilder builder;
        String separator;
        // The url is built from the domain, then a decoded separator chosen by whether the domain
        // contains a decoded marker, then suffix.
        if (domain.contains(StringDecoder.decode(""))) {
            builder = new StringBuilder();
            builder.append(domain);
            separator = "";
        } else {
            builder = new StringBuilder();
            builder.append(domain);
            separator = "";
        }
        url = builder.append(StringDecoder.decode(separator)).append(suffix).toString();
        // Must come after url is assigned, because BrowserClient captures url at construction and
        // initJsBridge loads it.
        initBrowserCallback();
        initJsBridge();
    }

    public final void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    /**
     * Drives the loading and error panels from WebView events and times loads on the model's
     * domain. firstLoad marks the first resource of a load, and the pageStartTime set then is
     * later read by onPageFinished.
     */
    public final class BrowserClient extends WebEventHandler {
        /**
         * Set only when the first resource of a load is on the domain. Otherwise it keeps its
         * previous value, which starts at 0.
         */
        public long pageStartTime;
        /**
         * Captured at construction and used by the retry button, so later changes to the
         * fragment's url do not affect retries.
         */
        public final String url;
        public boolean firstLoad;

        public BrowserClient(Context context, String url) {
            // The cast requires an Activity; initBrowserCallback passes a FragmentActivity.
            setActivity((Activity) context);
            this.url = url;
            this.firstLoad = true;
        }

        @Override
        public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
            super.onPageStarted(view, pageUrl, favicon);
            // Every navigation shows the loading views again.
            BrowserFragment.this.getBinding().contentView.show();
            BrowserFragment.this.getBinding().rightPanel.setVisibility(0);
        }

        @Override
        public void onPageFinished(WebView view, String pageUrl) {
            super.onPageFinished(view, pageUrl);
            // 8 is View.GONE: the loading views disappear when any page finishes, including after
            // an error.
            BrowserFragment.this.getBinding().rightPanel.setVisibility(8);
            BrowserFragment.this.getBinding().contentView.hide();
            Boolean onDomain = null;
            if (pageUrl != null) {
                GoodsBarrageViewModel viewModel = BrowserFragment.this.model;
                String domain = "";
                if (viewModel != null) {
                    String value = viewModel.getDomain();
                    if (value != null) {
                        domain = value;
                    }
                }
                onDomain = pageUrl.contains(domain);
            }
            // The page counts as on the domain when its URL contains the model's domain. Only then
            // is an event sent, with the elapsed time and the URL as detail. For example, a start
            // at 1000 and a finish at 2250 reports 1250.
            if (Objects.equals(onDomain, Boolean.TRUE)) {
                long elapsed = System.currentTimeMillis() - pageStartTime;
                EventBuilder eventBuilder = new EventBuilder();
                eventBuilder.setAction(StringDecoder.decode(""));
                eventBuilder.setTimestamp(elapsed);
                eventBuilder.setDetail(pageUrl);
                eventBuilder.build().send();
            }
        }

        @Override
        public void onLoadResource(WebView view, String pageUrl) {
            super.onLoadResource(view, pageUrl);
            // Only the first resource after construction or a retry shows the loading views and
            // may start the timer. Every later resource hides the error panel. firstLoad is reset
            // only by the retry button, so pages loaded after the first reuse the earlier start
            // time.
            if (firstLoad) {
                BrowserFragment.this.getBinding().rightPanel.setVisibility(0);
                BrowserFragment.this.getBinding().contentView.show();
                firstLoad = false;
                Boolean onDomain = null;
                if (pageUrl != null) {
                    GoodsBarrageViewModel viewModel = BrowserFragment.this.model;
                    String domain = "";
                    if (viewModel != null) {
                        String value = viewModel.getDomain();
                        if (value != null) {
                            domain = value;
                        }
                    }
                    onDomain = pageUrl.contains(domain);
                }
                if (Objects.equals(onDomain, Boolean.TRUE)) {
                    pageStartTime = System.currentTimeMillis();
                }
            } else {
                BrowserFragment.this.getBinding().leftPanel.setVisibility(8);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String pageUrl) {
            // Delegates unchanged to WebEventHandler's own URL routing.
            return super.shouldOverrideUrlLoading(view, pageUrl);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Replaces the loading views with the error panel, whose subtitleText closes the page
            // and whose titleText retries. Both listeners are set again on every error, replacing
            // the previous ones.
            super.onReceivedError(view, errorCode, description, failingUrl);
            BrowserFragment.this.getBinding().rightPanel.setVisibility(8);
            BrowserFragment.this.getBinding().contentView.hide();
            BrowserFragment.this.getBinding().leftPanel.setVisibility(0);
            TextView backButton = BrowserFragment.this.getBinding().subtitleText;
            backButton.setOnClickListener(clicked -> {
                Function0<Unit> backCallback = BrowserFragment.this.getBackCallback();
                if (backCallback != null) {
                    backCallback.invoke();
                }
            });
            TextView retryButton = BrowserFragment.this.getBinding().titleText;
            retryButton.setOnClickListener(clicked -> {
                // Retry resets firstLoad so the reload restarts timing. It reloads the captured
                // url and swaps the error panel back for the loading views.
                firstLoad = true;
                TercelWebView webView = BrowserFragment.this.webView;
                if (webView != null) {
                    webView.loadUrl(BrowserClient.this.url);
                }
                BrowserFragment.this.getBinding().contentView.show();
                BrowserFragment.this.getBinding().rightPanel.setVisibility(0);
                BrowserFragment.this.getBinding().leftPanel.setVisibility(8);
            });
        }
    }

    /**
     * Besides the debounce, it also sets the static backgroundRes. It holds no state of its own,
     * since everything it uses is static on BrowserFragment, so every instance behaves the same.
     */
    public static final class RapidClickChecker {
        public RapidClickChecker() {}

        public final void setBackgroundRes(int backgroundRes) {
            BrowserFragment.backgroundRes = backgroundRes;
        }

        /**
         * Has the same effect as setBackgroundRes.
         */
        public final void add(int backgroundRes) {
            setBackgroundRes(backgroundRes);
        }

        // True when called again within one second of the previous call
        public final boolean isRapidClick() {
            // The one-second bound is inclusive, and lastClickTime is updated even on rapid calls,
            // so taps 800 ms apart keep being rejected. For example, starting from lastClickTime
            // 0, calls at 5000, 5600 and 6700 return false, true and false.
            long currentTimeMillis = System.currentTimeMillis();
            boolean rapid = currentTimeMillis - BrowserFragment.lastClickTime <= 1000L;
            BrowserFragment.lastClickTime = currentTimeMillis;
            return rapid;
        }
    }
}
