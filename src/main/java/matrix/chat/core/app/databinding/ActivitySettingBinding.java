/*
 * Inflates the settings layout and holds its back icon, list and loading view, each found by id
 * once at inflate time.
 */
package matrix.chat.core.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calnofen.mindgptcts.R;
import com.qmuiteam.qmui.widget.QMUILoadingView;

public final class ActivitySettingBinding implements ViewBinding {

    public final LinearLayout root;
    public final ImageView icon;
    public final RecyclerView recyclerView;
    public final QMUILoadingView loadingView;

    public ActivitySettingBinding(LinearLayout root, ImageView icon, RecyclerView recyclerView, QMUILoadingView loadingView) {
        this.root = root;
        this.icon = icon;
        this.recyclerView = recyclerView;
        this.loadingView = loadingView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ActivitySettingBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller adds the root itself, and layout
        // params from the XML root are not applied.
        View root = inflater.inflate(R.layout.setting_activity, null, false);
        // The root must be a LinearLayout or this cast throws; an id missing from the layout
        // leaves its field null.
        return new ActivitySettingBinding((LinearLayout) root, root.findViewById(R.id.setting_back),
                root.findViewById(R.id.setting_list), root.findViewById(R.id.setting_loading));
    }
}
