/*
 * View binding for the threeImage layout: three ImageViews under a RelativeLayout root. bind looks
 * up the images in order and stops at the first missing one. Any missing view raises a
 * NullPointerException naming that view, so a layout change that drops or renames one of the ids
 * fails the first time the binding is made.
 */
package app.core.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import framework.core.app.impl.StringDecoder;
import app.chat.core.ui.LayoutIds;
import app.base.base.main.ResourceIds;

public final class ThreeImageBinding implements androidx.viewbinding.ViewBinding {
    public final ImageView firstImage;

    public final ImageView secondImage;

    public final ImageView thirdImage;

    public final RelativeLayout rootLayout;

    public ThreeImageBinding(RelativeLayout rootView, ImageView firstImage, ImageView secondImage, ImageView thirdImage) {
        this.rootLayout = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
    }

    public static ThreeImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    public static ThreeImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attach false so the returned view is the layout's own
        // RelativeLayout, even when a parent is given.
        View root = inflater.inflate(LayoutIds.threeImage, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    public static ThreeImageBinding bind(View rootView) {
        // Each step overwrites id before its lookup. If firstImage and secondImage are found but
        // thirdImage is not, id is still thirdImage when the error message is built.
        int id = ResourceIds.mainImage;
        ImageView firstImage = (ImageView)rootView.findViewById(id);
        if (firstImage != null) {
            id = ResourceIds.secondImage;
            ImageView secondImage = (ImageView)rootView.findViewById(id);
            if (secondImage != null) {
                id = ResourceIds.thirdImage;
                ImageView thirdImage = (ImageView)rootView.findViewById(id);
                if (thirdImage != null)
                    return new ThreeImageBinding((RelativeLayout)rootView, firstImage, secondImage, thirdImage);
            }
        }
        // The error message takes the resource name of whichever id failed last, as set by the
        // steps above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("") .concat(missingId));
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }
}
