/*
 * Binds a ConstraintLayout-rooted layout that holds a divider image, a QMUI loading view and a
 * RecyclerView. inflate builds the tree and calls bind. bind finds the three children by id in
 * order, throws a NullPointerException naming the first absent one, and otherwise returns the
 * binding.
 */
package app.core.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUILoadingView;

import framework.core.app.impl.StringDecoder;
import com.calnofen.mindgptcts.R;

public final class LoadingListBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootLayout;

  public final ImageView itemDivider;

  public final QMUILoadingView loadingView;

  public final RecyclerView recyclerView;

  public LoadingListBinding(ConstraintLayout rootLayout,
      ImageView itemDivider, QMUILoadingView loadingView,
      RecyclerView recyclerView) {
    this.rootLayout = rootLayout;
    this.itemDivider = itemDivider;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  public static LoadingListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LoadingListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the inflater returns the layout root. Attachment, if requested, goes
    // through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.ezdes7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoadingListBinding bind(View rootView) {
    // A missing view breaks out of the block with its id kept in "id".
    int id;
    missingId: {
      // If this id is found but R.id.nn46 is not, id holds R.id.nn46 at the break and R.id.z48we
      // is never searched.
      id = R.id.m7d;
      ImageView itemDivider = rootView.findViewById(id);
      if (itemDivider == null) {
        break missingId;
      }

      id = R.id.nn46;
      QMUILoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.z48we;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check, so any other root type fails with
      // ClassCastException.
      return new LoadingListBinding((ConstraintLayout) rootView, itemDivider, loadingView,
          recyclerView);
    }
    // The missing id's resource name is appended to a decoded prefix to form the message.
    String resourceName = rootView.getResources().getResourceName(id);
    String missingId = StringDecoder.decode("").concat(resourceName);
    throw new NullPointerException(missingId);
  }
}
