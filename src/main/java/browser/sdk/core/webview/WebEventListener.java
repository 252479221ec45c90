/*
 * Gathers a WebView's page-load, resource, JavaScript dialog, window, error, authentication,
 * download and UI callbacks into one interface. Events that Android splits between WebViewClient
 * and WebChromeClient can thus be answered by one object. WebEventHandler implements every method,
 * most of them as no-ops or fixed false or null returns. Boolean results carry the
 * implementation's own answer for the event.
 */
package browser.sdk.core.webview;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ClientCertRequest;
import android.webkit.ConsoleMessage;
import android.webkit.HttpAuthHandler;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

public interface WebEventListener {
    boolean shouldOverrideUrlLoading(WebView view, String url);

    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onPageCommitVisible(WebView view);

    /**
     * There are two interception entry points: one receives the full WebResourceRequest, the other
     * only a URL string. WebEventHandler returns null from both.
     */
    WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request);

    WebResourceResponse interceptUrlRequest(WebView view, String url);

    void doUpdateVisitedHistory(WebView view, String url, boolean isReload);

    void onScaleChanged(WebView view, float oldScale, float newScale);

    void onPageFinished(WebView view, String url);

    void onPageSecureFlag(WebView view, String url, boolean secure);

    void onLoadResource(WebView view, String url);

    void onUnhandledKeyEvent(WebView view, KeyEvent event);

    void onMessageResend(WebView view, Message dontResend, Message resend);

    void onPermissionRequest(PermissionRequest request);

    void onProgressChanged(WebView view, int newProgress);

    void onCloseWindow(WebView window);

    /**
     * Each JavaScript dialog callback receives the JsResult or JsPromptResult that the page's
     * script waits on. WebEventHandler returns true only after passing it to DialogHelper.
     */
    boolean onJsAlert(WebView view, String url, String message, JsResult result);

    boolean onJsConfirm(WebView view, String url, String message, JsResult result);

    boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result);

    boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result);

    void onHideCustomView();

    Bitmap getDefaultVideoPoster();

    View createLoadingView();

    void onFileChooserResult(ValueCallback<String[]> callback);

    boolean onConsoleMessage(ConsoleMessage consoleMessage);

    /**
     * A deprecated overload taking a host, error code and realm, kept alongside the WebView-based
     * onReceivedError below.
     */
    @Deprecated
    void onReceivedError(String host, int error, String realm);

    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

    void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse);

    /**
     * The handler must get proceed or cancel for the load to continue or stop. WebEventHandler
     * decides through a dialog or a cached acceptance.
     */
    void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error, String originalUrl);

    void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm);

    void onReceivedLoginRequest(WebView view, String realm, String account, String args);

    void onReceivedClientCertRequest(WebView view, ClientCertRequest request);

    /**
     * WebEventHandler passes through BrowserHelper.openUrlPreferring's result as this boolean.
     */
    boolean onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);

    void onReceivedIcon(WebView view, Bitmap icon);

    boolean shouldOverrideKeyEvent(WebView view, KeyEvent event);

    boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg);

    void onFormResubmit(WebView view, Message dontResend, Message resend);

    void onLoadUrl(WebView view, String url);

    void onPageUnload(WebView view, String url);


}
