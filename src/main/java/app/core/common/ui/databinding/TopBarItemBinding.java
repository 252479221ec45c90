/*
 * View binding for the topBarItem layout: an avatar, a QMUITopBar and five TextViews under a
 * LinearLayout root. inflate builds the tree and passes its top view to bind. bind checks each
 * child in a fixed order and throws on the first missing one. The root cast requires the layout's
 * top-level view to be a LinearLayout.
 */
package app.core.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.qmuiteam.qmui.widget.QMUITopBar;

import framework.core.app.impl.StringDecoder;
import app.chat.core.ui.LayoutIds;
import app.base.base.main.ResourceIds;

public final class TopBarItemBinding implements androidx.viewbinding.ViewBinding {
    public final RoundedImageView avatarView;

    public final TextView contentView;

    public final TextView actionView;

    public final TextView extraView;

    public final TextView subtitleView;

    public final QMUITopBar topBar;

    public final TextView titleView;

    public final LinearLayout rootLayout;

    /**
     * In the argument order, topBar comes before subtitleView, which differs from the field order.
     * Direct callers must follow the parameters, not the fields.
     */
    public TopBarItemBinding(LinearLayout rootView, RoundedImageView avatarView, TextView contentView, TextView actionView, TextView extraView, QMUITopBar topBar, TextView subtitleView, TextView titleView) {
        this.rootLayout = rootView;
        this.avatarView = avatarView;
        this.contentView = contentView;
        this.actionView = actionView;
        this.extraView = extraView;
        this.subtitleView = subtitleView;
        this.topBar = topBar;
        this.titleView = titleView;
    }

    public static TopBarItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    public static TopBarItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind receives the layout root. When attachToParent is true, the
        // parent must be non-null for addView.
        View root = inflater.inflate(LayoutIds.topBarItem, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    public static TopBarItemBinding bind(View rootView) {
        // Lookup order is avatar, content, action, extra, top bar, subtitle, title. id is updated
        // before each lookup so that the error can name the view that failed.
        int id = ResourceIds.avatarImage;
        RoundedImageView avatarView = (RoundedImageView)rootView.findViewById(id);
        if (avatarView != null) {
            // Declared up front because each is assigned only inside its own nested null check.
            TextView contentView, actionView, extraView, subtitleView;
            QMUITopBar topBar;
            TextView titleView;
            id = ResourceIds.contentText;
            contentView = (TextView)rootView.findViewById(id);
            if (contentView != null) {
                id = ResourceIds.actionText;
                actionView = (TextView)rootView.findViewById(id);
                if (actionView != null) {
                    id = ResourceIds.extraText;
                    extraView = (TextView)rootView.findViewById(id);
                    if (extraView != null) {
                        id = ResourceIds.topBar;
                        topBar = (QMUITopBar)rootView.findViewById(id);
                        if (topBar != null) {
                            id = ResourceIds.subtitleText;
                            subtitleView = (TextView)rootView.findViewById(id);
                            if (subtitleView != null) {
                                id = ResourceIds.titleText;
                                titleView = (TextView)rootView.findViewById(id);
                                if (titleView != null)
                                    return new TopBarItemBinding((LinearLayout)rootView, avatarView, contentView, actionView, extraView, topBar, subtitleView, titleView);
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first null lookup. For example, if everything down to topBar is found but
        // the subtitle is not, id is subtitleText and its name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("") .concat(missingId));
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
