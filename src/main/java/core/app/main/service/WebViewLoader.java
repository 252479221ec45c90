package core.app.main.service;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 启动页的网页视图：预先准备好设置，显示占位图
 */
public final class WebViewLoader {

    public static final WebViewLoader INSTANCE = new WebViewLoader();

    public WebView webView;

    public final void attachWebView(WebView webView) {
        this.webView = webView;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    public final void setImage(int drawableId) {
        if (webView != null) {
            webView.setBackgroundResource(drawableId);
        }
    }
}
