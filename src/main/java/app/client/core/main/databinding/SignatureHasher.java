package app.client.core.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.calnofen.mindgptcts.R;

/**
 * AI 绘画页的视图绑定：五个风格选项、描述输入和三个按钮
 */
public final class SignatureHasher implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayoutCompat firstOption;
    public final LinearLayoutCompat secondOption;
    public final LinearLayoutCompat thirdOption;
    public final LinearLayoutCompat fourthOption;
    public final LinearLayoutCompat fifthOption;
    public final EditText inputText;
    public final TextView chatListButton;
    public final Button confirmButton;
    public final TextView settingsButton;

    public SignatureHasher(View root) {
        this.root = (LinearLayout) root;
        this.firstOption = find(root, R.id.picker_option_first);
        this.secondOption = find(root, R.id.picker_option_second);
        this.thirdOption = find(root, R.id.picker_option_third);
        this.fourthOption = find(root, R.id.picker_option_fourth);
        this.fifthOption = find(root, R.id.picker_option_fifth);
        this.inputText = find(root, R.id.picker_input);
        this.chatListButton = find(root, R.id.picker_chat_list);
        this.confirmButton = find(root, R.id.picker_confirm);
        this.settingsButton = find(root, R.id.picker_settings);
    }

    public static <V extends View> V find(View root, int id) {
        V view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    public static SignatureHasher inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new SignatureHasher(root);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
