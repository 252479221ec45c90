/*
 * Holds a LinearLayout root from the linear_recycler layout and its single RecyclerView child.
 * inflate creates the tree and hands it to bind. bind requires the child to exist and otherwise
 * throws a NullPointerException whose message carries the missing id's resource name.
 */
package app.core.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class LinearRecyclerBinding implements ViewBinding {
    public final LinearLayout root;

    public final RecyclerView recyclerView;

    public LinearRecyclerBinding(LinearLayout root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static LinearRecyclerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, addView is called on the parent, so the parent must be non-null.
     * With false, the parent only supplies layout params to the inflated root.
     */
    public static LinearRecyclerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(app.base.base.main.LayoutIds.linear_recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LinearRecyclerBinding bind(View rootView) {
        int viewId = app.core.common.ui.ViewIds.recycler_view;
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(viewId);
        if (recyclerView == null) {
            String missingId = rootView.getResources().getResourceName(viewId);
            String builder = framework.core.app.impl.StringDecoder.decode("")
                    .concat(missingId);
            throw new NullPointerException(builder);
        }

        // The root must be a LinearLayout, or this cast throws ClassCastException before any
        // binding exists.
        return new LinearRecyclerBinding((LinearLayout) rootView, recyclerView);
    }

}
