/*
 * Binds a layout rooted at a LinearLayoutCompat that contains an image, a nested
 * LinearLayoutCompat, a RecyclerView and three texts. inflate creates the tree and hands its root
 * to bind. bind resolves the six children by id in order and either returns the binding or throws
 * a NullPointerException naming the first view it could not find.
 */
package app.core.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import framework.core.app.impl.StringDecoder;
import com.calnofen.mindgptcts.R;

public final class RecyclerPanelBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The tree's own root. innerLayout is a separate view found by id, even though both have the
   * same type.
   */
  public final LinearLayoutCompat rootLayout;

  public final ImageView imageView;

  public final LinearLayoutCompat innerLayout;

  public final RecyclerView recyclerView;

  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  public RecyclerPanelBinding(LinearLayoutCompat rootLayout,
      ImageView imageView, LinearLayoutCompat innerLayout,
      RecyclerView recyclerView, TextView firstText,
      TextView secondText, TextView thirdText) {
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.innerLayout = innerLayout;
    this.recyclerView = recyclerView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootLayout;
  }

  public static RecyclerPanelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RecyclerPanelBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passes false so the returned view is the layout root. addView attaches it afterwards, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.m7d, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecyclerPanelBinding bind(View rootView) {
    // A missing view breaks out of the block with its id kept in "id".
    int id;
    missingId: {
      // Lookup order decides which id is reported. With the image and inner layout present but
      // R.id.aare absent, the message names R.id.aare and the three text lookups never run.
      id = R.id.m46;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ednzd;
      LinearLayoutCompat innerLayout = rootView.findViewById(id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.aare;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.m8mdz7da;
      TextView firstText = rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.n8me4d4;
      TextView secondText = rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.ee4e;
      TextView thirdText = rootView.findViewById(id);
      if (thirdText == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed, so a root of another type throws
      // ClassCastException.
      return new RecyclerPanelBinding((LinearLayoutCompat) rootView, imageView, innerLayout,
          recyclerView, firstText, secondText, thirdText);
    }
    // id still holds the failed lookup's id, and its resource name is appended to a decoded
    // prefix.
    String resourceName = rootView.getResources().getResourceName(id);
    String missingId = StringDecoder.decode("").concat(resourceName);
    throw new NullPointerException(missingId);
  }
}
