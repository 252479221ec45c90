/*
 * Binds an item row. bind finds the image and the selection check by id under a FrameLayout root,
 * and getRoot returns that root.
 */
package app.core.common.ui.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.calnofen.mindgptcts.R;

public final class ItemRowBinding implements ViewBinding {
    public final FrameLayout rootLayout;

    public final ImageView imageView;

    public final View selectionIndicator;

    public ItemRowBinding(FrameLayout rootView, ImageView imageView, View selectionIndicator) {
        this.rootLayout = rootView;
        this.imageView = imageView;
        this.selectionIndicator = selectionIndicator;
    }

    public static ItemRowBinding bind(View rootView) {
        // Unlike HomeMenuBinding.bind, a missing id here leaves a null field. A root that is not a
        // FrameLayout throws ClassCastException.
        return new ItemRowBinding((FrameLayout) rootView, (ImageView) rootView.findViewById(R.id.shell_row_image),
                rootView.findViewById(R.id.shell_row_check));
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootLayout;
    }
}
