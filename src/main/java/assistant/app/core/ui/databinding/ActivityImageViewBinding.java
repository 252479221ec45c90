/*
 * Holds the image viewer's root FrameLayout and three ImageViews; inflate loads
 * aipaint_image_view, finds the children and passes them to the constructor.
 */
package assistant.app.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.calnofen.mindgptcts.R;

public final class ActivityImageViewBinding implements ViewBinding {
    public final FrameLayout root;

    public final ImageView firstImage;

    public final ImageView secondImage;

    public final ImageView thirdImage;

    public ActivityImageViewBinding(FrameLayout root, ImageView firstImage, ImageView secondImage, ImageView thirdImage) {
        this.root = root;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static ActivityImageViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityImageViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; when attachToParent is true it must be non-null,
        // since addView is called on it.
        View root = inflater.inflate(R.layout.aipaint_image_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // firstImage, secondImage and thirdImage take the close, picture and save views, in that
        // order, and the root must be a FrameLayout.
        return new ActivityImageViewBinding((FrameLayout) root, root.findViewById(R.id.aipaint_close_image),
                root.findViewById(R.id.aipaint_picture_image), root.findViewById(R.id.aipaint_save_image));
    }
}
