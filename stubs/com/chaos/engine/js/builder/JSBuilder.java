package com.chaos.engine.js.builder;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.chaos.library.CallbackContext;
import com.chaos.library.ChaosPlugin;
import com.chaos.library.PluginResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Stand-in for the closed JS bridge SDK's {@code com.chaos.engine.js.builder.JSBuilder}, which no registry
 * serves. It puts one JS object, {@code chaos}, into the web view: the page calls
 * {@code chaos.exec(plugin, action, argsJson, callbackId)}, the plugins registered under that name answer
 * through a {@link CallbackContext}, and the code calls the page with {@link #callJsCustomAction}.
 */
public class JSBuilder {
    public static final String INTERFACE_NAME = "chaos";

    public interface CustomActionListener {
        String onCustomAction(String action, JSONObject params, CallbackContext callbackContext);
    }

    private WebView webView;
    private WebViewClient webViewClient;
    private WebChromeClient webChromeClient;
    private CustomActionListener customActionListener;
    private final List<String> names = new ArrayList<>();
    private final List<Class<?>> pluginClasses = new ArrayList<>();
    private final List<ChaosPlugin> plugins = new ArrayList<>();

    public JSBuilder setWebView(WebView webView) {
        this.webView = webView;
        return this;
    }

    public JSBuilder setActivity(Activity activity) {
        return this;
    }

    public JSBuilder setWebViewClient(WebViewClient client) {
        this.webViewClient = client;
        return this;
    }

    public JSBuilder setWebViewChrome(WebChromeClient client) {
        this.webChromeClient = client;
        return this;
    }

    public JSBuilder registerChaosPlugIn(String name, Class<?> plugin) {
        names.add(name);
        pluginClasses.add(plugin);
        return this;
    }

    public JSBuilder addCustomActionListener(CustomActionListener listener) {
        this.customActionListener = listener;
        return this;
    }

    public CustomActionListener getCustomActionListener() {
        return customActionListener;
    }

    public JSBuilder buider() {
        try {
            for (Class<?> pluginClass : pluginClasses) {
                plugins.add((ChaosPlugin) pluginClass.getDeclaredConstructor().newInstance());
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (webView != null) {
            if (webViewClient != null) webView.setWebViewClient(webViewClient);
            if (webChromeClient != null) webView.setWebChromeClient(webChromeClient);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.addJavascriptInterface(this, INTERFACE_NAME);
        }
        return this;
    }

    /** The page's call: each plugin registered under {@code plugin} is offered the action until one takes it. */
    @JavascriptInterface
    public void exec(String plugin, String action, String args, String callbackId) {
        CallbackContext callbackContext = new CallbackContext(callbackId, webView);
        try {
            JSONObject params = args == null || args.isEmpty() ? new JSONObject() : new JSONObject(args);
            for (int i = 0; i < plugins.size(); i++) {
                if (names.get(i).equals(plugin) && plugins.get(i).execute(this, action, params, callbackContext)) {
                    return;
                }
            }
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.ERROR, "no plugin for " + action));
        } catch (Exception e) {
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.ERROR, String.valueOf(e.getMessage())));
        }
    }

    public void callJsCustomAction(String action, JSONObject data, ValueCallback<String> callback) {
        WebView view = webView;
        if (view == null) {
            return;
        }
        String script = "chaos.onCustomAction(" + JSONObject.quote(action) + "," + data + ")";
        view.post(() -> view.evaluateJavascript(script, callback));
    }

    public void destroy() {
        if (webView != null) {
            webView.removeJavascriptInterface(INTERFACE_NAME);
        }
        webView = null;
        plugins.clear();
    }
}
