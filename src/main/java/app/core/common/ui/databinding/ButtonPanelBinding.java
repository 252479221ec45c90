/*
 * Holds typed references to the views of one RelativeLayout-rooted layout so callers can reach
 * them without repeated lookups. Callers get an instance through inflate, which builds the view
 * tree and hands its root to bind, or they call bind directly on an existing tree. bind looks up
 * each child by id in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException that names it. Otherwise it passes every reference to the constructor.
 * Every field is final and set once, so the binding reflects the tree as it was when bind ran.
 */
package app.core.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import framework.core.app.impl.StringDecoder;
import com.calnofen.mindgptcts.R;

public final class ButtonPanelBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Same object as containerLayout, because bind passes the cast root view for both parameters.
   */
  public final RelativeLayout rootLayout;

  public final Button firstButton;

  public final Button secondButton;

  public final Button thirdButton;

  public final TextView firstText;

  public final TextView secondText;

  public final ConstraintLayout constraintLayout;

  public final EditText editText;

  public final FrameLayout frameLayout;

  public final LinearLayoutCompat compatLayout;

  public final ImageView firstImage;

  public final ImageView secondImage;

  public final ImageView thirdImage;

  public final ImageView fourthImage;

  public final ImageView fifthImage;

  public final LinearLayout linearLayout;

  /**
   * Not looked up by id. bind fills it with the root view itself, so it is identical to
   * rootLayout.
   */
  public final RelativeLayout containerLayout;

  public final RecyclerView recyclerView;

  public final RelativeLayout relativeLayout;

  public final ImageView sixthImage;

  /**
   * Stores the references as given, with no null checks. bind is the path that ensures none of
   * them is null.
   */
  public ButtonPanelBinding(RelativeLayout rootLayout,
      Button firstButton, Button secondButton,
      Button thirdButton, TextView firstText,
      TextView secondText, ConstraintLayout constraintLayout,
      EditText editText, FrameLayout frameLayout,
      LinearLayoutCompat compatLayout, ImageView firstImage,
      ImageView secondImage, ImageView thirdImage,
      ImageView fourthImage, ImageView fifthImage,
      LinearLayout linearLayout, RelativeLayout containerLayout,
      RecyclerView recyclerView, RelativeLayout relativeLayout,
      ImageView sixthImage) {
    this.rootLayout = rootLayout;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.firstText = firstText;
    this.secondText = secondText;
    this.constraintLayout = constraintLayout;
    this.editText = editText;
    this.frameLayout = frameLayout;
    this.compatLayout = compatLayout;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.fifthImage = fifthImage;
    this.linearLayout = linearLayout;
    this.containerLayout = containerLayout;
    this.recyclerView = recyclerView;
    this.relativeLayout = relativeLayout;
    this.sixthImage = sixthImage;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  public static ButtonPanelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ButtonPanelBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passes false so that any parent only supplies layout params and the inflater returns the
    // layout root rather than the parent. Attachment is done by hand below.
    View root = inflater.inflate(R.layout.aa8ss8r, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ButtonPanelBinding bind(View rootView) {
    // A missing view breaks out of the block with its id kept in "id".
    int id;
    missingId: {
      // Lookups run in this order, so only the first absent view is reported. For example, if the
      // three buttons are found but R.id.mwattz6r is not, id keeps that value at the break and
      // none of the later ids is searched.
      id = R.id.a8wt;
      Button firstButton = rootView.findViewById(id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.z6rts;
      Button secondButton = rootView.findViewById(id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.wzes;
      Button thirdButton = rootView.findViewById(id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.mwattz6r;
      TextView firstText = rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.t84wt6da;
      TextView secondText = rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.wte4;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.r44s4z6nd;
      EditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.tnzmdw7e;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.tnn;
      LinearLayoutCompat compatLayout = rootView.findViewById(id);
      if (compatLayout == null) {
        break missingId;
      }

      id = R.id.m4nw;
      ImageView firstImage = rootView.findViewById(id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.rw64wz7ta;
      ImageView secondImage = rootView.findViewById(id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.n4mw;
      ImageView thirdImage = rootView.findViewById(id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.e4wnnswz8;
      ImageView fourthImage = rootView.findViewById(id);
      if (fourthImage == null) {
        break missingId;
      }

      id = R.id.srezmm4az;
      ImageView fifthImage = rootView.findViewById(id);
      if (fifthImage == null) {
        break missingId;
      }

      id = R.id.wwd;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a RelativeLayout throws
      // ClassCastException here, after the first fifteen lookups have succeeded.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      id = R.id.wwszn;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.z7aee;
      RelativeLayout relativeLayout = rootView.findViewById(id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.ezead4;
      ImageView sixthImage = rootView.findViewById(id);
      if (sixthImage == null) {
        break missingId;
      }

      // containerLayout fills both the rootLayout and the containerLayout slots.
      return new ButtonPanelBinding(containerLayout, firstButton, secondButton, thirdButton,
          firstText, secondText, constraintLayout, editText, frameLayout, compatLayout, firstImage,
          secondImage, thirdImage, fourthImage, fifthImage, linearLayout, containerLayout,
          recyclerView, relativeLayout, sixthImage);
    }
    // Reached only through a break, while id still holds the id whose lookup returned null. Its
    // resource name is appended to a prefix from StringDecoder to form the exception message.
    String resourceName = rootView.getResources().getResourceName(id);
    String missingId = StringDecoder.decode("").concat(resourceName);
    throw new NullPointerException(missingId);
  }
}
