/*
 * Holds the prompt panel's views: close and list buttons, a prompt input, a RecyclerView, five
 * category labels, a count input and a submit button. Both inflate methods load aipaint_prompt,
 * look up each child by id and pass them to the constructor in a fixed order; getRoot returns the
 * LinearLayout root.
 */
package assistant.app.core.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calnofen.mindgptcts.R;

public final class PromptBinding implements ViewBinding {
    public final LinearLayout root;

    public final TextView closeButton;

    public final TextView listButton;

    public final EditText promptInput;

    /**
     * Bound to the view with the aipaint_prompt_labels id.
     */
    public final RecyclerView recycler;

    /**
     * categoryA through categoryE take the ids ending in _a through _e, in that order.
     */
    public final TextView categoryA;

    public final TextView categoryB;

    public final TextView categoryC;

    public final TextView categoryD;

    public final TextView categoryE;

    public final EditText countInput;

    public final TextView submitButton;

    public PromptBinding(LinearLayout root, TextView closeButton, TextView listButton, EditText promptInput,
            RecyclerView recycler, TextView categoryA, TextView categoryB, TextView categoryC, TextView categoryD,
            TextView categoryE, EditText countInput, TextView submitButton) {
        this.root = root;
        this.closeButton = closeButton;
        this.listButton = listButton;
        this.promptInput = promptInput;
        this.recycler = recycler;
        this.categoryA = categoryA;
        this.categoryB = categoryB;
        this.categoryC = categoryC;
        this.categoryD = categoryD;
        this.categoryE = categoryE;
        this.countInput = countInput;
        this.submitButton = submitButton;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static PromptBinding inflate(LayoutInflater inflater) {
        // No parent and no attachment: the caller adds the root itself.
        return inflate(inflater, null, false);
    }

    public static PromptBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent, if any, supplies only layout params; attaching here would make inflate
        // return the parent instead of the layout root.
        View root = inflater.inflate(R.layout.aipaint_prompt, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        // The layout's root element must be a LinearLayout, or the cast throws.
        return new PromptBinding((LinearLayout) root, root.findViewById(R.id.aipaint_prompt_close),
                root.findViewById(R.id.aipaint_prompt_list), root.findViewById(R.id.aipaint_prompt_input),
                root.findViewById(R.id.aipaint_prompt_labels), root.findViewById(R.id.aipaint_prompt_category_a),
                root.findViewById(R.id.aipaint_prompt_category_b), root.findViewById(R.id.aipaint_prompt_category_c),
                root.findViewById(R.id.aipaint_prompt_category_d), root.findViewById(R.id.aipaint_prompt_category_e),
                root.findViewById(R.id.aipaint_prompt_count), root.findViewById(R.id.aipaint_prompt_submit));
    }
}
