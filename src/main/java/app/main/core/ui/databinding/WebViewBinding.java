/*
 * Binds a web view screen with a RelativeLayout root, an overlay container, a web view, a nested
 * image-and-text item and a title text view. inflate builds the layout without attaching it,
 * attaches it if asked, then passes the root to bind. bind checks each child in turn and throws a
 * NullPointerException naming the first missing id.
 */
package app.main.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import chatgpt.OverlayLayout;

import org.tercel.libexportedwebview.webview.TercelWebView;

import app.main.core.ui.LayoutIds;
import sdk.feature.core.vip.ViewIds;
import framework.core.app.impl.StringDecoder;

public final class WebViewBinding implements androidx.viewbinding.ViewBinding {

    public final RelativeLayout root;

    public final OverlayLayout contentView;

    public final TercelWebView webView;

    public final TextView title;

    public WebViewBinding(android.widget.RelativeLayout rootView, OverlayLayout contentView, TercelWebView webView, ImageTextItemBinding title, TextView title2) {
        this.root = rootView;
        this.contentView = contentView;
        this.webView = webView;
        this.title = title2;
    }

    @Override
    public @NonNull RelativeLayout getRoot() {
        return root;
    }

    public static @NonNull WebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull WebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.webView, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull WebViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ViewIds.overlayLayout;

            OverlayLayout contentView = rootView.findViewById(id);
            if (contentView == null) {
                break missingId;
            }
            id = ViewIds.webView;

            TercelWebView webView = rootView.findViewById(id);
            if (webView == null) {
                break missingId;
            }
            // The nested item is found by its own id, then ImageTextItemBinding.bind checks its
            // image and text children; a failure there throws from that method with its own
            // message and never reaches the handler below.
            id = ViewIds.imageTextItem;

            View imageTextItemView = rootView.findViewById(id);
            if (imageTextItemView == null) {
                break missingId;
            }
            ImageTextItemBinding imageTextItem = ImageTextItemBinding.bind(imageTextItemView);
            {
                id = ViewIds.title;

                TextView title = rootView.findViewById(id);
                if (title == null) {
                    break missingId;
                }
                return new WebViewBinding((android.widget.RelativeLayout) rootView, contentView, webView, imageTextItem, title);
            }
        }
        // Reached only by a break; id names the view whose lookup returned null.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("").concat(missingId2));
    }

}
