/*
 * Binds a LinearLayout-rooted section holding one child View and two texts. Only bind is offered,
 * so the caller must inflate or obtain the tree itself. A missing child makes bind throw a
 * NullPointerException naming its id.
 */
package app.core.common.ui.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import framework.core.app.impl.StringDecoder;
import com.calnofen.mindgptcts.R;

public final class TitledSectionBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Same object as sectionLayout, because bind passes the cast root for both.
   */
  public final LinearLayout rootLayout;

  public final View childView;

  public final LinearLayout sectionLayout;

  public final TextView firstText;

  public final TextView secondText;

  public TitledSectionBinding(LinearLayout rootLayout,
      View childView, LinearLayout sectionLayout,
      TextView firstText, TextView secondText) {
    this.rootLayout = rootLayout;
    this.childView = childView;
    this.sectionLayout = sectionLayout;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }

  public static TitledSectionBinding bind(View rootView) {
    // A missing view breaks out of the block with its id kept in "id".
    int id;
    missingId: {
      id = R.id.zw;
      View childView = rootView.findViewById(id);
      if (childView == null) {
        break missingId;
      }

      // The unchecked cast runs after the first lookup, so a root that is not a LinearLayout fails
      // with ClassCastException before the two text lookups.
      LinearLayout sectionLayout = (LinearLayout) rootView;

      id = R.id.wn8eenmds;
      TextView firstText = rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.mdn;
      TextView secondText = rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      return new TitledSectionBinding(sectionLayout, childView, sectionLayout, firstText,
          secondText);
    }
    // Reached only by a break, with id holding the missing view's id, whose resource name is
    // appended to a decoded prefix.
    String resourceName = rootView.getResources().getResourceName(id);
    String missingId = StringDecoder.decode("").concat(resourceName);
    throw new NullPointerException(missingId);
  }
}
