/*
 * Extends WebView with version-specific adjustments, applied once from the constructor through
 * init. init makes a reflective call on SDK 11 to 16, then runs BrowserHelper.fixUserAgent on the
 * settings, then makes a reflective accessibility call on SDK 17 only. It swallows failures at
 * each step so construction still completes. isPrivateBrowsingEnabled adds a null-settings guard
 * on SDK 15.
 */
package browser.sdk.core.webview;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityManager;
import android.webkit.WebView;

import java.lang.reflect.Method;

import app.browser.main.util.BrowserHelper;
import framework.core.app.impl.StringDecoder;

@SuppressWarnings("deprecation")
public class SafeWebView extends WebView {

    @SuppressWarnings("deprecation")
    public SafeWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public final boolean applyLegacyReflectionFix() {
        try {
            if (Build.VERSION.SDK_INT >= 11 && Build.VERSION.SDK_INT < 17) {
                invokeHiddenStringMethod(StringDecoder.decode(""), StringDecoder.decode(""));
                // True means only that the SDK was in range. invokeHiddenStringMethod swallows its
                // own failures, and init ignores this result anyway.
                return true;
            }
        } catch (Exception ignore) {
        }
        return false;
    }

    public final void fixAccessibilityInteraction() {
        if (android.os.Build.VERSION.SDK_INT != android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        try {
            AccessibilityManager am = (AccessibilityManager) context.getSystemService(StringDecoder.decode(""));
            // Skipped when accessibility is off. Otherwise the method is looked up on the
            // manager's runtime class, made accessible and called with 0.
            if (!am.isEnabled()) {
                return;
            }
            Method hiddenMethod = am.getClass()
                    .getDeclaredMethod(StringDecoder.decode(""), int.class);
            hiddenMethod.setAccessible(true);
            hiddenMethod.invoke(am, 0);
        } catch (Exception ignore) {
        }
    }

    public final void init() {
        applyLegacyReflectionFix();
        try {
            BrowserHelper.fixUserAgent(getSettings());
        } catch (Throwable e) {
            // Ignore failures so the view still initializes.
        }
        fixAccessibilityInteraction();
    }

    @Override
    public boolean isPrivateBrowsingEnabled() {
        // On SDK 15 with no settings object, this answers false instead of asking WebView.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 && getSettings() == null) {
            return false;
        }
        return super.isPrivateBrowsingEnabled();
    }

    /**
     * Reflectively call a (possibly hidden) String-arg method on {@link WebView}.
     * Any failure is ignored.
     */
    @SuppressWarnings("SameParameterValue")
    public final void invokeHiddenStringMethod(String methodName, String argValue) {
        try {
            // getDeclaredMethod searches only methods declared on WebView itself, not inherited
            // ones; setAccessible lets a non-public one be invoked.
            final Method method = WebView.class.getDeclaredMethod(methodName, String.class);
            if (method != null) {
                method.setAccessible(true);
                method.invoke(this, argValue);
            }
        } catch (Exception ignore) {
        }
    }
}
