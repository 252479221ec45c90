/*
 * Holds typed references to a FrameLayout root and its fragment container child, either inflating
 * the layout first or binding a view that is already inflated. Both inflate overloads end in bind,
 * which looks up the child and throws a NullPointerException naming the missing view id when the
 * lookup returns null.
 */
package app.main.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import app.main.core.ui.LayoutIds;
import sdk.feature.core.vip.ViewIds;
import framework.core.app.impl.StringDecoder;

public final class FragmentContainerBinding implements androidx.viewbinding.ViewBinding {

    public final FrameLayout root;

    public final FragmentContainerView fragmentContainer;

    public FragmentContainerBinding(FrameLayout root, FragmentContainerView fragmentContainer) {
        this.root = root;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    public @NonNull FrameLayout getRoot() {
        return root;
    }

    public static @NonNull FragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches, so bind sees the new root on its own; when attachToParent is true
     * the root is added afterwards, so parent must not be null in that case.
     */
    public static @NonNull FragmentContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.fragmentContainer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull FragmentContainerBinding bind(@NonNull View rootView) {
        int id = ViewIds.fragmentContainer;

        FragmentContainerView fragmentContainer = rootView.findViewById(id);
        if (fragmentContainer == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException(StringDecoder.decode("").concat(missingId));
        }
        // The root must be a FrameLayout, otherwise this cast throws ClassCastException.
        return new FragmentContainerBinding((android.widget.FrameLayout) rootView, fragmentContainer);
    }

}
