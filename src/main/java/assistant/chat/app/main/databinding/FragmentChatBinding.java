/*
 * Holds the views of the chat fragment layout. Construction is private, so only inflate builds it:
 * inflate loads fragment_chat, optionally adds it to the parent, and the constructor looks up
 * every child by id from the LinearLayout root.
 */
package assistant.chat.app.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calnofen.mindgptcts.R;

/** The assistant chat page: title bar, role line, the records, the input bar and the select bar. */
public final class FragmentChatBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView ivBack;
    public final TextView tvTitle;
    public final ImageView ivVip;
    public final ImageView ivMore;
    public final LinearLayout layoutRole;
    public final TextView tvRoleName;
    public final RecyclerView recyclerView;
    public final LinearLayout layoutInputBar;
    public final ImageView ivVoice;
    public final EditText etInput;
    public final TextView btnHoldTalk;
    public final ImageView ivSend;
    public final LinearLayout layoutSelectBar;
    public final TextView tvCancel;
    public final TextView tvDelete;

    /**
     * Each lookup searches the whole tree under root; an id missing from the layout leaves its
     * field null, and a view of another type throws ClassCastException at assignment.
     */
    private FragmentChatBinding(LinearLayout root) {
        this.root = root;
        this.ivBack = root.findViewById(R.id.iv_back);
        this.tvTitle = root.findViewById(R.id.tv_title);
        this.ivVip = root.findViewById(R.id.iv_vip);
        this.ivMore = root.findViewById(R.id.iv_more);
        this.layoutRole = root.findViewById(R.id.layout_role);
        this.tvRoleName = root.findViewById(R.id.tv_role_name);
        this.recyclerView = root.findViewById(R.id.recycler_view);
        this.layoutInputBar = root.findViewById(R.id.layout_input_bar);
        this.ivVoice = root.findViewById(R.id.iv_voice);
        this.etInput = root.findViewById(R.id.et_input);
        this.btnHoldTalk = root.findViewById(R.id.btn_hold_talk);
        this.ivSend = root.findViewById(R.id.iv_send);
        this.layoutSelectBar = root.findViewById(R.id.layout_select_bar);
        this.tvCancel = root.findViewById(R.id.tv_cancel);
        this.tvDelete = root.findViewById(R.id.tv_delete);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static FragmentChatBinding inflate(LayoutInflater inflater) {
        // No parent and no attachment; the caller places the root itself.
        return inflate(inflater, null, false);
    }

    public static FragmentChatBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached even when attaching, so inflate returns the layout's root rather than
        // the parent, which the cast below needs.
        View root = inflater.inflate(R.layout.fragment_chat, parent, false);
        if (attachToParent) {
            // parent must be non-null here, or addView throws NullPointerException.
            parent.addView(root);
        }
        // The layout's root element must be a LinearLayout.
        return new FragmentChatBinding((LinearLayout) root);
    }
}
