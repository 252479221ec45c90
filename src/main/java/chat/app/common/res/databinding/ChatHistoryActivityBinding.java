/*
 * Wraps the chat history layout, whose root is a FrameLayout, in a typed holder. inflate builds
 * the view tree and keeps its root, which callers then reach through getRoot.
 */
package chat.app.common.res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.calnofen.mindgptcts.R;

/** The chat history screen: one container that holds the chat fragment. */
public final class ChatHistoryActivityBinding implements ViewBinding {
    public final FrameLayout root;

    public ChatHistoryActivityBinding(FrameLayout root) {
        this.root = root;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static ChatHistoryActivityBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout params are not generated and nothing is attached.
        return inflate(inflater, null, false);
    }

    public static ChatHistoryActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added by hand, so parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.chat_history_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ChatHistoryActivityBinding((FrameLayout) root);
    }
}
