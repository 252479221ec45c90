/*
 * Holds the chat prompt screen's views, inflated from Layouts.activity_chat. The constructor looks
 * up the title, three buttons and the list from the root itself, so inflate only passes the
 * inflated view.
 */
package assistant.app.main.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calnofen.mindgptcts.R;

import assistant.app.main.chat.Layouts;

public final class ActivityChatBinding implements ViewBinding {
    /**
     * Typed as View, so any root element works without a cast.
     */
    public final View root;
    public final TextView titleText;
    public final View sendButton;
    public final View copyButton;
    public final View closeButton;
    public final RecyclerView recyclerView;

    /**
     * A missing id leaves its field null rather than failing here.
     */
    public ActivityChatBinding(View root) {
        this.root = root;
        this.titleText = root.findViewById(R.id.chat_prompt_title);
        this.sendButton = root.findViewById(R.id.chat_prompt_send);
        this.copyButton = root.findViewById(R.id.chat_prompt_copy);
        this.closeButton = root.findViewById(R.id.chat_prompt_close);
        this.recyclerView = root.findViewById(R.id.chat_prompt_list);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ActivityChatBinding inflate(LayoutInflater inflater) {
        return new ActivityChatBinding(inflater.inflate(Layouts.activity_chat, null, false));
    }
}
