/*
 * Holds the account screen's views: a QMUITopBar, the app icon, name and version texts, agreement
 * and footer texts and a logout text. inflate loads account_activity with no parent, finds each
 * child by id and passes them to the constructor; getRoot returns the LinearLayout root for the
 * caller to attach.
 */
package assistant.app.main.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.calnofen.mindgptcts.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public final class ActivityAccountBinding implements ViewBinding {

    public final LinearLayout root;
    public final QMUITopBar topBar;
    public final ImageView iconImage;
    public final TextView appNameText;
    public final TextView versionText;
    public final TextView agreementText;
    public final TextView footerText;
    public final TextView logoutText;

    /**
     * Arguments must come in inflate's order; the final fields never change afterwards.
     */
    public ActivityAccountBinding(LinearLayout root, QMUITopBar topBar, ImageView iconImage, TextView appNameText,
                                  TextView versionText, TextView agreementText, TextView footerText, TextView logoutText) {
        this.root = root;
        this.topBar = topBar;
        this.iconImage = iconImage;
        this.appNameText = appNameText;
        this.versionText = versionText;
        this.agreementText = agreementText;
        this.footerText = footerText;
        this.logoutText = logoutText;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ActivityAccountBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.account_activity, null, false);
        // The root must be a LinearLayout and each child must have its field's type, or the cast
        // throws ClassCastException; an absent id leaves null.
        return new ActivityAccountBinding((LinearLayout) root, root.findViewById(R.id.account_top_bar),
                root.findViewById(R.id.account_icon), root.findViewById(R.id.account_app_name),
                root.findViewById(R.id.account_version), root.findViewById(R.id.account_agreement),
                root.findViewById(R.id.account_footer), root.findViewById(R.id.account_logout));
    }
}
