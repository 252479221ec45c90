package app.chat.client.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.calnofen.mindgptcts.R;
import com.qmuiteam.qmui.widget.QMUILoadingView;

/** The "mine" tab: the user's name and id, the account, link and setting rows, and a loading spinner. */
public final class DetailBinding implements ViewBinding {
    public final FrameLayout root;
    public final TextView statusText;
    public final TextView statusSubText;
    public final TextView accountRow;
    public final TextView ownerRow;
    public final TextView chatRow;
    public final TextView packageRow;
    public final TextView choiceRow;
    public final TextView choiceValue;
    public final TextView optionsRow;
    public final TextView refreshRow;
    public final TextView resetRow;
    public final TextView bindRow;
    public final TextView clearRow;
    public final TextView deleteRow;
    public final QMUILoadingView loadingView;

    private DetailBinding(FrameLayout root) {
        this.root = root;
        this.statusText = root.findViewById(R.id.chat_detail_status);
        this.statusSubText = root.findViewById(R.id.chat_detail_status_sub);
        this.accountRow = root.findViewById(R.id.chat_detail_account);
        this.ownerRow = root.findViewById(R.id.chat_detail_owner);
        this.chatRow = root.findViewById(R.id.chat_detail_chat);
        this.packageRow = root.findViewById(R.id.chat_detail_package);
        this.choiceRow = root.findViewById(R.id.chat_detail_choice);
        this.choiceValue = root.findViewById(R.id.chat_detail_choice_value);
        this.optionsRow = root.findViewById(R.id.chat_detail_options);
        this.refreshRow = root.findViewById(R.id.chat_detail_refresh);
        this.resetRow = root.findViewById(R.id.chat_detail_reset);
        this.bindRow = root.findViewById(R.id.chat_detail_bind);
        this.clearRow = root.findViewById(R.id.chat_detail_clear);
        this.deleteRow = root.findViewById(R.id.chat_detail_delete);
        this.loadingView = root.findViewById(R.id.chat_detail_loading);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static DetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.chat_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new DetailBinding((FrameLayout) root);
    }
}
