/*
 * Gives typed access to a layout's empty view, top bar and web view. Both inflate methods hand the
 * inflated root to bind, which looks up each child by id and builds the binding. If any child is
 * missing, bind throws rather than return a partial binding.
 */
package app.client.core.feature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.webview.QMUIWebView;

import framework.core.app.impl.StringDecoder;
import app.client.core.feature.Id;
import app.client.core.feature.Layout;

public final class WebLayoutBinding implements ViewBinding {
  public final LinearLayout root;

  public final QMUIEmptyView emptyView;

  public final QMUITopBar topBar;

  public final QMUIWebView webView;

  public WebLayoutBinding(LinearLayout root, QMUIEmptyView emptyView,
      QMUITopBar topBar, QMUIWebView webView) {
    this.root = root;
    this.emptyView = emptyView;
    this.topBar = topBar;
    this.webView = webView;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static WebLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WebLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's own root, which bind needs, while
    // the parent still supplies layout params; attaching is done by hand below.
    View root = inflater.inflate(Layout.layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WebLayoutBinding bind(View rootView) {
    int id;
    // A failed lookup leaves id holding the missing id, so the message names the first absent
    // view; the root must also be a LinearLayout or the cast throws.
    missingId: {
      id = Id.emptyView;
      QMUIEmptyView emptyView = (QMUIEmptyView) rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = Id.topBar;
      QMUITopBar topBar = (QMUITopBar) rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = Id.webView;
      QMUIWebView webView = (QMUIWebView) rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new WebLayoutBinding((LinearLayout) rootView, emptyView, topBar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
