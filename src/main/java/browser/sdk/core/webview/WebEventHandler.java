/*
 * Default WebEventListener in which most page, window and resource callbacks do nothing or return
 * false or null. JavaScript dialogs, SSL errors, downloads and the loading view are handled.
 * JavaScript alert, confirm, prompt and before-unload requests go to DialogHelper only when an
 * Activity has been set with setActivity; without one they return false. SSL errors show a retry
 * dialog on that Activity. Accepted certificates are remembered per host in static collections
 * shared by every instance for the life of the process, so a certificate accepted once proceeds
 * without a dialog afterwards.
 */
package browser.sdk.core.webview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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

import app.web.module.LayoutIds;
import app.browser.main.util.BrowserHelper;
import app.browser.main.util.DialogHelper;
import app.browser.main.util.UrlIntentLauncher;

import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import framework.core.app.impl.StringDecoder;

public class WebEventHandler implements WebEventListener{
    /**
     * Created lazily on the first SSL error with a non-empty URL. Each user acceptance appends the
     * hashCode of the hostOf value, and duplicates are kept. Being static, it is shared across
     * instances.
     */
    public static List<Integer> trustedCertHashes;
    /**
     * Each entry is the hostOf value, a newline and the certificate key, built in
     * onReceivedSslError; nothing in this class ever removes one.
     */
    private static final Set<String> acceptedCertificates = new HashSet<>();
    public Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return null;
    }

    @Override
    public WebResourceResponse interceptUrlRequest(WebView view, String url) {
        return null;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

    }

    @Override
    public void onPageCommitVisible(WebView view) {

    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {

    }

    @Override
    public void onFormResubmit(WebView view, Message dontResend, Message resend) {

    }

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {

    }

    @Override
    public void onPageFinished(WebView view, String url) {

    }

    @Override
    public void onPageSecureFlag(WebView view, String url, boolean secure) {

    }

    @Override
    public void onLoadResource(WebView view, String url) {

    }

    @Override
    public void onPageUnload(WebView view, String url) {

    }

    @Override
    public void onUnhandledKeyEvent(WebView view, KeyEvent event) {

    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        return false;
    }

    @Override
    public void onMessageResend(WebView view, Message dontResend, Message resend) {

    }

    @Override
    public void onLoadUrl(WebView view, String url) {

    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {

    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {

    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        return false;
    }

    @Override
    public void onCloseWindow(WebView window) {

    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // The JsResult is passed to DialogHelper together with the URL and message, and true
        // reports the alert as handled. With no Activity set, false leaves it to the caller.
        if(this.activity != null) {
            DialogHelper.showAlert(this.activity, url, message, result);
            return true;
        }

        return false;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        if(this.activity != null) {
            DialogHelper.showConfirm(this.activity, url, message, result);
            return true;
        }

        return false;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        if(this.activity != null) {
            DialogHelper.showPrompt(this.activity, url, message, defaultValue, result);
            return true;
        }

        return false;
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        if(this.activity != null) {
            // A before-unload request is shown as a confirm dialog with the same message and
            // JsResult.
            DialogHelper.showConfirm(this.activity, url, message, result);
            return true;
        }

        return false;
    }

    @Override
    public void onHideCustomView() {

    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        return null;
    }

    @Override
    public View createLoadingView() {
        // Needs setActivity first, because the inflater comes from activity; the view is inflated
        // without a parent.
        return LayoutInflater.from(this.activity).inflate(LayoutIds.loadingView, null);
    }

    @Override
    public void onFileChooserResult(ValueCallback<String[]> callback) {

    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return false;
    }

    @Override
    public void onReceivedError(String host, int error, String realm) {

    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {

    }

    @Override
    public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error, String url) {
        // An empty or null URL returns before proceed or cancel is called on the handler.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (trustedCertHashes == null) {
            trustedCertHashes = new ArrayList<>();
        }

        // A certificate the user already accepted for this host in this process proceeds without asking again.
        final String certHash = UrlIntentLauncher.hostOf(url);
        final String certKey = certificateKey(error);
        // Example: hostOf value h and certificate key k give h + "\n" + k. When the certificate
        // yields no key, acceptKey is null, nothing is cached and the user is asked every time.
        final String acceptKey = certKey == null ? null : certHash + '\n' + certKey;
        if (acceptKey != null && acceptedCertificates.contains(acceptKey)) {
            handler.proceed();
            return;
        }

        // Confirm proceeds and records both the host hash and acceptKey; deny and cancel both call
        // cancel and record nothing.
        DialogHelper.showRetryDialog(activity, new DialogHelper.DialogCallback() {
            @Override
            public void onConfirm() {
                handler.proceed();
                trustedCertHashes.add(Integer.valueOf(certHash.hashCode()));
                if (acceptKey != null) {
                    acceptedCertificates.add(acceptKey);
                }
            }

            @Override
            public void onDeny() {
                handler.cancel();
            }

            @Override
            public void onCancel() {
                handler.cancel();
            }
        });
    }

    /**
     * Returns null only when there is no error or no certificate. On SDK 29 and up, the key is the
     * Base64 of the certificate's DER encoding on one line. When that is unavailable, or on older
     * SDKs, it joins the certificate's string form, its validity dates and its saved certificate
     * bytes with newlines.
     */
    private static String certificateKey(SslError error) {
        SslCertificate cert = error == null ? null : error.getCertificate();
        if (cert == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= 29) {
            X509Certificate x509 = cert.getX509Certificate();
            if (x509 != null) {
                try {
                    return Base64.encodeToString(x509.getEncoded(), Base64.NO_WRAP);
                } catch (CertificateEncodingException ignore) {
                }
            }
        }
        // Below API 29 the certificate's own bytes come from its saved state.
        return cert.toString() + '\n' + cert.getValidNotBeforeDate() + '\n' + cert.getValidNotAfterDate()
                + '\n' + Arrays.toString(SslCertificate.saveState(cert).getByteArray("x509-certificate"));
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {

    }

    @Override
    public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {

    }

    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {

    }

    @Override
    public boolean onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // Returns the result of BrowserHelper.openUrlPreferring directly, given the activity, the
        // URL and a decoded string.
        return BrowserHelper.openUrlPreferring(activity, url, StringDecoder.decode(""));
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {

    }
}
