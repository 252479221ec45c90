/*
 * Holds the settings screen's views so code reaches them without repeated lookups. inflate builds
 * the layout named by LayoutIds.activitySettings, finds each child by its ViewIds alias and passes
 * them to the constructor in a fixed order; getRoot returns the top LinearLayout for
 * setContentView.
 */
package appkit.core.base.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import appkit.core.base.app.LayoutIds;
import appkit.core.base.app.ViewIds;

public final class ActivitySettingsBinding implements ViewBinding {

    public final LinearLayout root;
    public final View btnBack;
    public final View layoutVip;
    public final View itemUserAgreement;
    public final View itemPrivacyPolicy;
    public final View itemAccount;
    public final View itemSetting;
    public final ImageView ivAvatar;
    public final TextView tvNickname;
    public final ImageView ivVipBadge;
    public final TextView tvVipInfo;

    /**
     * Arguments must arrive in the order inflate uses; since every field is final, the binding
     * never changes after construction.
     */
    public ActivitySettingsBinding(LinearLayout root, View btnBack, View layoutVip, View itemUserAgreement,
                                   View itemPrivacyPolicy, View itemAccount, View itemSetting, ImageView ivAvatar,
                                   TextView tvNickname, ImageView ivVipBadge, TextView tvVipInfo) {
        this.root = root;
        this.btnBack = btnBack;
        this.layoutVip = layoutVip;
        this.itemUserAgreement = itemUserAgreement;
        this.itemPrivacyPolicy = itemPrivacyPolicy;
        this.itemAccount = itemAccount;
        this.itemSetting = itemSetting;
        this.ivAvatar = ivAvatar;
        this.tvNickname = tvNickname;
        this.ivVipBadge = ivVipBadge;
        this.tvVipInfo = tvVipInfo;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ActivitySettingsBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container until the caller
        // attaches it.
        View root = inflater.inflate(LayoutIds.activitySettings, null, false);
        // The root element must be a LinearLayout or the cast throws ClassCastException; an id
        // absent from the layout leaves its field null.
        return new ActivitySettingsBinding((LinearLayout) root, root.findViewById(ViewIds.btnBack),
                root.findViewById(ViewIds.layoutVip), root.findViewById(ViewIds.itemUserAgreement),
                root.findViewById(ViewIds.itemPrivacyPolicy), root.findViewById(ViewIds.itemAccount),
                root.findViewById(ViewIds.itemSetting), root.findViewById(ViewIds.ivAvatar),
                root.findViewById(ViewIds.tvNickname), root.findViewById(ViewIds.ivVipBadge),
                root.findViewById(ViewIds.tvVipInfo));
    }
}
