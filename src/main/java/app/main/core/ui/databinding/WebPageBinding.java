/*
 * Binds a page made of a RelativeLayout root, an overlay container, left and right panels, a title
 * and a subtitle, and an embedded web view, so callers reach each view through a final field
 * instead of repeated lookups. inflate builds the layout without attaching it, attaches it if
 * asked, then calls bind. bind looks up the six children in a fixed order and stops at the first
 * one that is missing.
 */
package app.main.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import chatgpt.OverlayLayout;

import org.tercel.libexportedwebview.webview.TercelWebView;

import app.main.core.ui.LayoutIds;
import sdk.feature.core.vip.ViewIds;
import framework.core.app.impl.StringDecoder;

public final class WebPageBinding implements androidx.viewbinding.ViewBinding {

    public final RelativeLayout root;

    public final OverlayLayout contentView;

    public final LinearLayout leftPanel;

    public final LinearLayout rightPanel;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TercelWebView webView;

    public WebPageBinding(RelativeLayout root, OverlayLayout contentView, LinearLayout leftPanel, LinearLayout rightPanel, TextView titleText, TextView subtitleText, TercelWebView webView) {
        this.root = root;
        this.contentView = contentView;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.webView = webView;
    }

    @Override
    public @NonNull RelativeLayout getRoot() {
        return root;
    }

    public static @NonNull WebPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true the root is added to parent after inflation, so parent must not
     * be null then; the one-argument overload never attaches.
     */
    public static @NonNull WebPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.webPage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull WebPageBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in field order and break on the first null, leaving id set to that view;
        // if titleText is missing, for instance, subtitleText and webView are never searched and
        // the message names titleText.
        missingId: {
            id = ViewIds.overlayLayout;

            OverlayLayout contentView = rootView.findViewById(id);
            if (contentView == null) {
                break missingId;
            }
            id = ViewIds.leftPanel;

            LinearLayout leftPanel = rootView.findViewById(id);
            if (leftPanel == null) {
                break missingId;
            }
            id = ViewIds.rightPanel;

            LinearLayout rightPanel = rootView.findViewById(id);
            if (rightPanel == null) {
                break missingId;
            }
            id = ViewIds.titleText;

            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }
            id = ViewIds.subtitleText;

            TextView subtitleText = rootView.findViewById(id);
            if (subtitleText == null) {
                break missingId;
            }
            id = ViewIds.pageWebView;

            TercelWebView webView = rootView.findViewById(id);
            if (webView == null) {
                break missingId;
            }
            // The root must be a RelativeLayout; any other root type makes this cast throw
            // ClassCastException.
            return new WebPageBinding((android.widget.RelativeLayout) rootView, contentView, leftPanel, rightPanel, titleText, subtitleText, webView);
        }
        // getResourceName turns the failing id into its resource name, which is appended to a
        // decoded prefix to form the exception message.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("").concat(missingId2));
    }

}
