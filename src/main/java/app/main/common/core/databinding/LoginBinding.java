/*
 * Holds the login layout's views. inflate inflates the layout with no parent, and the private
 * constructor looks up each child by id once. findViewById returns null for an id the layout
 * lacks, so a field can end up null instead of inflate failing.
 */
package app.main.common.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.platform.core.login.LayoutIds;
import app.platform.core.login.ViewIds;

/** The login screen's views: back, phone and code inputs, get-code and login buttons, one-click login, agreement. */
public final class LoginBinding implements ViewBinding {
    public final View root;
    public final ImageView avatar;
    public final TextView title;
    public final TextView subtitle;
    public final EditText nameInput;
    public final EditText phoneInput;
    public final TextView badge;
    public final View container;
    public final ImageView agreeBox;
    public final TextView agreementView;

    private LoginBinding(View root) {
        this.root = root;
        this.avatar = root.findViewById(ViewIds.viewIdA);
        this.title = root.findViewById(ViewIds.viewIdB);
        this.subtitle = root.findViewById(ViewIds.viewIdC);
        this.nameInput = root.findViewById(ViewIds.viewIdD);
        this.phoneInput = root.findViewById(ViewIds.viewIdE);
        this.badge = root.findViewById(ViewIds.viewIdF);
        this.container = root.findViewById(ViewIds.viewIdG);
        this.agreeBox = root.findViewById(ViewIds.viewIdH);
        this.agreementView = root.findViewById(ViewIds.viewIdI);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static LoginBinding inflate(LayoutInflater inflater) {
        // With no parent and attachToRoot false, the root comes back unattached, and the caller
        // adds getRoot() to the screen. Layout params from the root's XML are not applied without
        // a parent.
        return new LoginBinding(inflater.inflate(LayoutIds.layout, null, false));
    }
}
