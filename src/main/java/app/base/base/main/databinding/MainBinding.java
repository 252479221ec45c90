/*
 * Holds typed references to the views of the main_tabs layout: a ViewPager, a RadioGroup and four
 * tab RadioButtons under a LinearLayout root. Both inflate methods end in bind, which looks every
 * view up once. Callers therefore get a fully populated object or an exception, never a binding
 * with null fields.
 */
package app.base.base.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.calnofen.mindgptcts.R;

import app.base.base.main.ResourceIds;

public final class MainBinding implements ViewBinding {
    public final LinearLayout root;

    public final ViewPager viewPager;

    public final RadioGroup radioGroup;

    public final RadioButton tabButtonFirst;

    public final RadioButton tabButtonSecond;

    public final RadioButton tabButtonThird;

    public final RadioButton tabButtonFourth;

    public MainBinding(LinearLayout root, ViewPager viewPager, RadioGroup radioGroup, RadioButton tabButtonFirst,
            RadioButton tabButtonSecond, RadioButton tabButtonThird, RadioButton tabButtonFourth) {
        this.root = root;
        this.viewPager = viewPager;
        this.radioGroup = radioGroup;
        this.tabButtonFirst = tabButtonFirst;
        this.tabButtonSecond = tabButtonSecond;
        this.tabButtonThird = tabButtonThird;
        this.tabButtonFourth = tabButtonFourth;
    }

    public static MainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, since attaching calls parent.addView.
     */
    public static MainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets parent supply layout params and returns the
        // layout's own root; passing true would return the parent, which bind would then treat as
        // the root.
        View root = inflater.inflate(R.layout.main_tabs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MainBinding bind(View root) {
        // Order matters: indexes 0 to 5 must match the casts in the constructor call below, with
        // the pager first, then the group, then the four buttons.
        int[] ids = {R.id.main_pager, R.id.main_tabs, ResourceIds.tabButtonFirst, ResourceIds.tabButtonSecond,
                ResourceIds.tabButtonThird, ResourceIds.tabButtonFourth};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = root.findViewById(ids[i]);
            if (views[i] == null) {
                // A missing view fails fast, and the message carries the full resource name of the
                // absent id.
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(ids[i])));
            }
        }
        // The casts throw ClassCastException if the layout's root is not a LinearLayout or a found
        // view has another type.
        return new MainBinding((LinearLayout) root, (ViewPager) views[0], (RadioGroup) views[1], (RadioButton) views[2],
                (RadioButton) views[3], (RadioButton) views[4], (RadioButton) views[5]);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
