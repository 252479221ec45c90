/*
 * Holds the views of a group row. bind looks up the check, title and subtitle views by id under a
 * LinearLayout root, and the constructor stores them. getRoot hands back that root.
 */
package app.client.core.resources.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.calnofen.mindgptcts.R;

public final class GroupRowBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    /**
     * The view found under shell_row_check, typed as a plain View, so any widget type fits there.
     */
    public final View container;

    public final TextView titleText;

    public final TextView subtitleText;

    public GroupRowBinding(LinearLayout rootView, View container, TextView titleText, TextView subtitleText) {
        this.rootLayout = rootView;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static GroupRowBinding bind(View rootView) {
        // bind makes no null checks, so an id that is not found leaves its field null. A root that
        // is not a LinearLayout throws ClassCastException.
        return new GroupRowBinding((LinearLayout) rootView, rootView.findViewById(R.id.shell_row_check),
                (TextView) rootView.findViewById(R.id.shell_row_title), (TextView) rootView.findViewById(R.id.shell_row_subtitle));
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
