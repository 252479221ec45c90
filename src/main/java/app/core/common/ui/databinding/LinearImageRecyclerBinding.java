/*
 * View binding for the linearImageRecycler layout. inflate builds the view tree, and bind finds
 * the image and the RecyclerView by id and wraps them together with the root. The root is cast to
 * LinearLayoutCompat, so the layout's top-level view must be that type or bind throws a
 * ClassCastException.
 */
package app.core.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import framework.core.app.impl.StringDecoder;
import app.chat.core.ui.LayoutIds;
import app.base.base.main.ResourceIds;

public final class LinearImageRecyclerBinding implements androidx.viewbinding.ViewBinding {
    public final ImageView imageView;

    public final RecyclerView recyclerView;

    public final LinearLayoutCompat rootLayout;

    public LinearImageRecyclerBinding(LinearLayoutCompat rootView, ImageView imageView, RecyclerView recyclerView) {
        this.rootLayout = rootView;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
    }

    public static LinearImageRecyclerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    public static LinearImageRecyclerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added by hand afterwards, so bind always gets the
        // layout's own root rather than the parent.
        View root = inflater.inflate(LayoutIds.linearImageRecycler, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    public static LinearImageRecyclerBinding bind(View rootView) {
        // id always holds the last id looked up, so a failure names the first view that is
        // missing. For example, if the image is found but the list is not, the message names
        // recyclerView.
        int id = ResourceIds.mainImage;
        ImageView imageView = (ImageView)rootView.findViewById(id);
        if (imageView != null) {
            id = ResourceIds.recyclerView;
            RecyclerView recyclerView = (RecyclerView)rootView.findViewById(id);
            if (recyclerView != null)
                return new LinearImageRecyclerBinding((LinearLayoutCompat)rootView, imageView, recyclerView);
        }
        // getResourceName throws Resources.NotFoundException if the id itself has no resource
        // entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("") .concat(missingId));
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return this.rootLayout;
    }
}
