/*
 * Wraps the single_text layout, whose root is itself a TextView, so the binding's root and
 * textView fields point to the same view. inflate creates that view and hands it to bind.
 */
package app.core.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class SingleTextBinding implements ViewBinding {
    /**
     * This is the same object as textView, kept as its own field so getRoot can return the
     * TextView type.
     */
    public final TextView root;

    public final TextView textView;

    public SingleTextBinding(TextView root, TextView textView) {
        this.root = root;
        this.textView = textView;
    }

    @Override
    public TextView getRoot() {
        return root;
    }

    public static SingleTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SingleTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(app.base.base.main.LayoutIds.single_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With no child lookups, the null check is the only test bind makes. Both casts then throw
     * ClassCastException unless the root is a TextView.
     */
    public static SingleTextBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException(framework.core.app.impl.StringDecoder.decode(""));
        }

        // The root view itself is the only bound view
        return new SingleTextBinding((TextView) rootView, (TextView) rootView);
    }

}
