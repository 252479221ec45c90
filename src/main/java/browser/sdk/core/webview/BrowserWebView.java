/*
 * Configures a SafeWebView for general browsing as soon as it is constructed, covering JavaScript,
 * DOM storage, databases, wide viewport, zoom, scrollbars, caching, cookies and file-access rules.
 * Settings that exist or matter only on some Android versions sit behind SDK_INT checks. Calls
 * that may throw on some devices are wrapped, so one failure still leaves the remaining settings
 * applied. loadUrl drops empty input, and setWebViewFileAccess can reopen the file access that
 * configureSettings turns off.
 */
package browser.sdk.core.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import framework.core.app.impl.StringDecoder;

public class BrowserWebView extends SafeWebView {
    public BrowserWebView(Context context, AttributeSet set) {
        super(context, set);
        // Runs after the SafeWebView constructor has already called init, so these settings are
        // applied on top of its changes.
        configureSettings(context);
    }

    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    public final void configureSettings(Context context) {
        WebSettings settings = getSettings();
        try {
            settings.setJavaScriptEnabled(true);
        } catch (Exception ignore) {
        }

        settings.setDomStorageEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setSaveFormData(true);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        settings.setBuiltInZoomControls(true);

        PackageManager pm = context.getPackageManager();

        // Built-in zoom stays on, but the on-screen zoom buttons show only when the package
        // manager reports neither of the two decoded system features.
        boolean hasZoomControls = !pm.hasSystemFeature(StringDecoder.decode("")) && !pm.hasSystemFeature(StringDecoder.decode(""));
        settings.setDisplayZoomControls(hasZoomControls);

        setVerticalScrollBarEnabled(true);
        setVerticalScrollbarOverlay(true);
        setHorizontalScrollBarEnabled(false);
        setHorizontalScrollbarOverlay(false);
        setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        try {
            settings.setAppCachePath(context.getCacheDir().toString());

            // These calls share one try block with setAppCachePath, so a throw there skips both
            // version-gated calls below it.
            if (Build.VERSION.SDK_INT < 17) {
                settings.setEnableSmoothTransition(true);
            }

            if (Build.VERSION.SDK_INT < 19) {
                settings.setDatabasePath(context.getCacheDir() + StringDecoder.decode(""));
            }
        } catch (Exception ignore) {
        }

        try {
            if (Build.VERSION.SDK_INT > 16) {
                settings.setMediaPlaybackRequiresUserGesture(true);
            }
        } catch (Throwable ignore) {
        }

        settings.setAppCacheEnabled(true);
        settings.setGeolocationDatabasePath(context.getFilesDir().toString());
        // File access starts off here; setWebViewFileAccess is the only method in this class that
        // changes it afterwards.
        settings.setAllowFileAccess(false);
        settings.setSupportZoom(true);
        settings.setAllowContentAccess(true);

        settings.setJavaScriptCanOpenWindowsAutomatically(false);

        settings.setDefaultTextEncodingName(StringDecoder.decode(""));

        if (Build.VERSION.SDK_INT >= 16) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }

        settings.setSupportMultipleWindows(false);

        try {
            if (Build.VERSION.SDK_INT >= 21) {
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
        } catch (Exception ignore) {
        }

        try {
            if (Build.VERSION.SDK_INT >= 21) {
                CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
            }
        } catch (Exception ignore) {
        }
    }

    /* Empty URLs are ignored. */
    @Override
    public void loadUrl(String url) {
        // TextUtils.isEmpty is also true for null, so a null URL returns here as well.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        super.loadUrl(url);
    }

    public void setWebViewFileAccess(boolean isAccess)  {
        WebSettings settings = getSettings();
        settings.setAllowFileAccess(isAccess);
    }
}
