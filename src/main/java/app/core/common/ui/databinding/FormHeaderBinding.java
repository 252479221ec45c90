/*
 * Holds typed references to the views of one ConstraintLayout-rooted layout: four images, five
 * texts and two input fields. inflate creates the tree and passes its root to bind, and bind can
 * also be called on a tree inflated elsewhere. bind looks up eleven children by id in order and
 * throws a NullPointerException naming the first one not found. Otherwise it builds the binding
 * with the root cast to ConstraintLayout.
 */
package app.core.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import framework.core.app.impl.StringDecoder;
import com.calnofen.mindgptcts.R;

public final class FormHeaderBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootLayout;

  public final ImageView firstImage;

  public final TextView firstText;

  public final EditText firstInput;

  public final EditText secondInput;

  public final TextView secondText;

  public final ImageView secondImage;

  public final TextView thirdText;

  public final ImageView thirdImage;

  public final TextView fourthText;

  public final TextView fifthText;

  public final ImageView fourthImage;

  /**
   * Assigns references without checks; only bind ensures they are non-null.
   */
  public FormHeaderBinding(ConstraintLayout rootLayout,
      ImageView firstImage, TextView firstText,
      EditText firstInput, EditText secondInput,
      TextView secondText, ImageView secondImage,
      TextView thirdText, ImageView thirdImage,
      TextView fourthText, TextView fifthText,
      ImageView fourthImage) {
    this.rootLayout = rootLayout;
    this.firstImage = firstImage;
    this.firstText = firstText;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.secondText = secondText;
    this.secondImage = secondImage;
    this.thirdText = thirdText;
    this.thirdImage = thirdImage;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.fourthImage = fourthImage;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  public static FormHeaderBinding inflate(LayoutInflater inflater) {
    // No parent and no attachment, so the root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  public static FormHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the layout root. Attaching is left to addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dnrtsn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FormHeaderBinding bind(View rootView) {
    // A missing view breaks out of the block with its id kept in "id".
    int id;
    missingId: {
      // Order decides which id is reported. If firstImage and firstText are found but R.id.wetaan6
      // is missing, the message names that id and the remaining eight are never searched.
      id = R.id.m7d;
      ImageView firstImage = rootView.findViewById(id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.m7a;
      TextView firstText = rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.wetaan6;
      EditText firstInput = rootView.findViewById(id);
      if (firstInput == null) {
        break missingId;
      }

      id = R.id.zs74md744;
      EditText secondInput = rootView.findViewById(id);
      if (secondInput == null) {
        break missingId;
      }

      id = R.id.nwtza;
      TextView secondText = rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.d4azse;
      ImageView secondImage = rootView.findViewById(id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.rn68mr47;
      TextView thirdText = rootView.findViewById(id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.teww4;
      ImageView thirdImage = rootView.findViewById(id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.r4rartw;
      TextView fourthText = rootView.findViewById(id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.mdn;
      TextView fifthText = rootView.findViewById(id);
      if (fifthText == null) {
        break missingId;
      }

      id = R.id.mtrs7r;
      ImageView fourthImage = rootView.findViewById(id);
      if (fourthImage == null) {
        break missingId;
      }

      // The cast runs only after all eleven lookups succeed. A root of another type throws
      // ClassCastException instead of the NullPointerException below.
      return new FormHeaderBinding((ConstraintLayout) rootView, firstImage, firstText, firstInput,
          secondInput, secondText, secondImage, thirdText, thirdImage, fourthText, fifthText,
          fourthImage);
    }
    // Reachable only through a break, with id still set to the missing view's id. Its resource
    // name is appended to a decoded prefix.
    String resourceName = rootView.getResources().getResourceName(id);
    String missingId = StringDecoder.decode("").concat(resourceName);
    throw new NullPointerException(missingId);
  }
}
