package com.chaos.library;

import android.webkit.WebView;

import org.json.JSONObject;

/**
 * Stand-in for the closed JS bridge SDK's {@code com.chaos.library.CallbackContext}: hands a plugin's result
 * back to the page call it answers (the page's {@code chaos.onResult(id, ok, message)}).
 */
public class CallbackContext {
    private final String callbackId;
    private final WebView webView;

    public CallbackContext(String callbackId, WebView webView) {
        this.callbackId = callbackId;
        this.webView = webView;
    }

    public void sendPluginResult(PluginResult result) {
        if (webView == null) {
            return;
        }
        String script = "chaos.onResult(" + JSONObject.quote(callbackId) + "," + (result.getStatus() == PluginResult.Status.OK)
                + "," + JSONObject.quote(result.getMessage()) + ")";
        webView.post(() -> webView.evaluateJavascript(script, null));
    }
}
