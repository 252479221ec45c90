/*
 * Holds a ConstraintLayout root from the image_recycler layout, together with its ImageView and
 * RecyclerView children found by id. inflate builds the view tree and hands it to bind. bind looks
 * up each child and throws a NullPointerException naming the first missing id. Only when both
 * children are found does it construct the binding.
 */
package app.core.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ImageRecyclerBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ImageView imageView;

    public final RecyclerView recyclerView;

    public ImageRecyclerBinding(ConstraintLayout root, ImageView imageView, RecyclerView recyclerView) {
        this.root = root;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ImageRecyclerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is given to the inflater so it can generate layout params for the root. Attaching
     * is done afterwards with addView, only when attachToParent is true, and that case needs a
     * non-null parent. The one-argument form passes no parent and never attaches.
     */
    public static ImageRecyclerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(app.base.base.main.LayoutIds.image_recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImageRecyclerBinding bind(View rootView) {
        int viewId = app.core.common.ui.ViewIds.image_view;
        ImageView imageView = (ImageView) rootView.findViewById(viewId);
        // The message joins a decoded prefix to getResourceName, which gives the full
        // package:type/entry name of the absent id.
        if (imageView == null) {
            String missingId = rootView.getResources().getResourceName(viewId);
            String builder = framework.core.app.impl.StringDecoder.decode("")
                    .concat(missingId);
            throw new NullPointerException(builder);
        }

        viewId = app.core.common.ui.ViewIds.recycler_view;
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(viewId);
        if (recyclerView == null) {
            String missingId = rootView.getResources().getResourceName(viewId);
            String builder = framework.core.app.impl.StringDecoder.decode("")
                    .concat(missingId);
            throw new NullPointerException(builder);
        }

        // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
        return new ImageRecyclerBinding((ConstraintLayout) rootView, imageView, recyclerView);
    }

}
