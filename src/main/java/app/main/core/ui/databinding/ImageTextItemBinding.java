/*
 * Binds an existing view whose RelativeLayout root holds an image and a text child; there is no
 * inflate method, so callers pass a view they already have, such as one nested inside another
 * layout.
 */
package app.main.core.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import sdk.feature.core.vip.ViewIds;
import framework.core.app.impl.StringDecoder;

public final class ImageTextItemBinding implements androidx.viewbinding.ViewBinding {

    public final RelativeLayout root;

    public final ImageView image;

    public final TextView text;

    public ImageTextItemBinding(RelativeLayout root, ImageView image, TextView text) {
        this.root = root;
        this.image = image;
        this.text = text;
    }

    @Override
    public @NonNull RelativeLayout getRoot() {
        return root;
    }

    public static @NonNull ImageTextItemBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id of the last lookup, so breaking out of this block on a null
        // result reports exactly that view; for example, if the image is found but the text is
        // not, the message names itemText.
        missingId: {
            id = ViewIds.itemImage;

            android.widget.ImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }
            id = ViewIds.itemText;

            android.widget.TextView text = rootView.findViewById(id);
            if (text == null) {
                break missingId;
            }
            return new ImageTextItemBinding((android.widget.RelativeLayout) rootView, image, text);
        }
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("").concat(missingId2));
    }

}
