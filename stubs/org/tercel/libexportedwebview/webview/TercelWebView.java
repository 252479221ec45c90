package org.tercel.libexportedwebview.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.webkit.DownloadListener;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import browser.sdk.core.webview.WebEventListener;

/**
 * Stand-in for the closed exported web view {@code org.tercel.libexportedwebview.webview.TercelWebView},
 * which no registry serves: a plain {@link WebView} whose page events, SSL errors, page dialogs and downloads go to the
 * browser callback it is given.
 */
public class TercelWebView extends WebView {
    private WebEventListener callback;
    private final WebViewClient client = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return callback != null && callback.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (callback != null) callback.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (callback != null) callback.onPageFinished(view, url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            if (callback != null) callback.onLoadResource(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (callback != null) callback.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            if (callback != null) callback.onReceivedSslError(view, handler, error, error.getUrl());
            else handler.cancel();
        }
    };
    private final WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return callback != null && callback.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return callback != null && callback.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return callback != null && callback.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
            return callback != null && callback.onJsBeforeUnload(view, url, message, result);
        }
    };

    private final DownloadListener downloads = (url, userAgent, contentDisposition, mimetype, contentLength) -> {
        if (callback != null) callback.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
    };

    public TercelWebView(Context context) {
        super(context);
        setWebViewClient(client);
        setDownloadListener(downloads);
    }

    public TercelWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(client);
        setDownloadListener(downloads);
    }

    public void setBrowserCallback(WebEventListener callback) {
        this.callback = callback;
    }

    public WebViewClient getTercelWebViewCient() {
        return client;
    }

    public WebChromeClient getTercelWebChromeClient() {
        return chromeClient;
    }
}
