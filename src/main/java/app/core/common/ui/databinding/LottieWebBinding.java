/*
 * View binding for the lottieWeb layout, which holds a Lottie animation view and a WebView under a
 * LinearLayout root. inflate creates the tree and hands its root to bind. bind looks up both
 * children by id and fails on the first one that is missing.
 */
package app.core.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;

import framework.core.app.impl.StringDecoder;
import app.chat.core.ui.LayoutIds;
import app.base.base.main.ResourceIds;

public final class LottieWebBinding implements androidx.viewbinding.ViewBinding {
    public final LottieAnimationView lottieView;

    public final WebView webView;

    public final LinearLayout rootLayout;

    public LottieWebBinding(LinearLayout rootView, LottieAnimationView lottieView, WebView webView) {
        this.rootLayout = rootView;
        this.lottieView = lottieView;
        this.webView = webView;
    }

    public static LottieWebBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    public static LottieWebBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Adding the view after an unattached inflate means root is always the layout's top view,
        // which bind then casts to LinearLayout.
        View root = inflater.inflate(LayoutIds.lottieWeb, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    public static LottieWebBinding bind(View rootView) {
        // The lookup order decides which name the error reports: lottieView first, then webView.
        int id = ResourceIds.lottieView;
        LottieAnimationView lottieView = (LottieAnimationView)rootView.findViewById(id);
        if (lottieView != null) {
            id = ResourceIds.webView;
            WebView webView = (WebView)rootView.findViewById(id);
            if (webView != null)
                return new LottieWebBinding((LinearLayout)rootView, lottieView, webView);
        }
        // Reached only when a lookup returned null. The message ends with the full resource name
        // of that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("") .concat(missingId));
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
