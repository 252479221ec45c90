/*
 * Typed handle over the views of one inflated layout: a RelativeLayout root with a title, a web
 * view, an image and a progress bar. The inflate methods build the view tree and bind resolves and
 * checks each child view, then wraps them all. Both inflate paths end in bind, so a layout missing
 * any of the four views fails at creation rather than later.
 */
package appkit.ui.common.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUIProgressBar;

import appkit.ui.common.web.LayoutIds;
import appkit.ui.common.web.ViewIds;

public final class ItemBinding implements ViewBinding {
    public final ImageView image;

    public final RelativeLayout root;

    public final QMUIProgressBar progress;

    public final TextView title;

    public final WebView webView;

    public ItemBinding(RelativeLayout root, TextView title, WebView webView, ImageView image, QMUIProgressBar progress) {
        this.root = root;
        this.title = title;
        this.webView = webView;
        this.image = image;
        this.progress = progress;
    }

    public static ItemBinding inflate(LayoutInflater inflater) {
        // Passes a null parent, so the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    public static ItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false and adds the view by hand, because inflating
        // attached would return the parent rather than this root; attachToParent true with a null
        // parent throws NullPointerException.
        final View root = inflater.inflate(LayoutIds.itemLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemBinding bind(View rootView) {
        // Holds the id of the last lookup, so the exception below names the first view that was
        // missing.
        int id;
        // Checks title, webView, image and progress in that order and stops at the first null; for
        // example, if title is found but webView is not, id is still webViewId when the exception
        // is built.
        id = ViewIds.titleId;
        final TextView title = (TextView) rootView.findViewById(id);
        if (title != null) {
            id = ViewIds.webViewId;
            final WebView webView = (WebView) rootView.findViewById(id);
            if (webView != null) {
                id = ViewIds.imageId;
                final ImageView image = (ImageView) rootView.findViewById(id);
                if (image != null) {
                    id = ViewIds.progressId;
                    final QMUIProgressBar progress = (QMUIProgressBar) rootView.findViewById(id);
                    if (progress != null) {
                        // The root is cast to RelativeLayout, so a root of another type throws
                        // ClassCastException.
                        return new ItemBinding((RelativeLayout) rootView, title, webView, image, progress);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
