/*
 * A view binding for the chat home menu layout. inflate builds the layout and passes its root to
 * bind. bind finds the chat entry text and the recycler by id, and throws at once if either is
 * absent. The binding keeps the LinearLayout root and both views for its callers.
 */
package app.core.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calnofen.mindgptcts.R;

public final class HomeMenuBinding implements ViewBinding {
    public final LinearLayout root;

    public final TextView chatEntry;

    public final RecyclerView recyclerView;

    public HomeMenuBinding(LinearLayout root, TextView chatEntry, RecyclerView recyclerView) {
        this.root = root;
        this.chatEntry = chatEntry;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static HomeMenuBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root's layout params from the XML are not resolved
        // against a parent.
        return inflate(inflater, null, false);
    }

    public static HomeMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches to the parent, so the returned view is the layout's own root.
        // It is added by hand only when asked, and asking with a null parent throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.chat_home_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HomeMenuBinding bind(View rootView) {
        TextView chatEntry = rootView.findViewById(R.id.chat_home_entry);
        RecyclerView recyclerView = rootView.findViewById(R.id.chat_home_recycler);
        if (chatEntry == null || recyclerView == null) {
            // The message names the missing id by its resource name. The entry is checked before
            // the recycler, so it is named when both are missing.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(
                    chatEntry == null ? R.id.chat_home_entry : R.id.chat_home_recycler));
        }
        // A root that is not a LinearLayout throws ClassCastException here.
        return new HomeMenuBinding((LinearLayout) rootView, chatEntry, recyclerView);
    }
}
