/*
 * Holds the views of the scroll_form layout. These are a NestedScrollView root, an icon and a
 * title, six text inputs, a preview image, two RecyclerViews and a submit view. inflate creates
 * the tree and passes it to bind. bind looks up the twelve children one by one in field order and
 * throws a NullPointerException naming the first id it cannot find. A binding is therefore built
 * only when every child is present, and callers then reach each view through the public final
 * fields.
 */
package app.core.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ScrollFormBinding implements ViewBinding {
    public final NestedScrollView root;

    public final ImageView iconImage;

    public final TextView titleText;

    /**
     * The six EditText fields are bare references; reading, checking or setting their text is left
     * to the caller.
     */
    public final EditText nameEdit;

    public final EditText descEdit;

    public final EditText tagEdit;

    public final EditText hintEdit;

    public final EditText promptEdit;

    public final ImageView previewImage;

    /**
     * Only the view type is fixed here. This class sets no adapter or layout manager on either
     * list.
     */
    public final RecyclerView optionList;

    public final RecyclerView suggestionList;

    public final EditText extraEdit;

    /**
     * Typed as plain View, so the layout may use any widget under this id without a cast failing.
     */
    public final View submitView;

    /**
     * The constructor is public, so a binding can also be assembled from existing views with no
     * lookup. It checks nothing, so null arguments pass straight into the fields.
     */
    public ScrollFormBinding(NestedScrollView root, ImageView iconImage, TextView titleText,
            EditText nameEdit, EditText descEdit, EditText tagEdit, EditText hintEdit,
            EditText promptEdit, ImageView previewImage, RecyclerView optionList,
            RecyclerView suggestionList, EditText extraEdit, View submitView) {
        this.root = root;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.nameEdit = nameEdit;
        this.descEdit = descEdit;
        this.tagEdit = tagEdit;
        this.hintEdit = hintEdit;
        this.promptEdit = promptEdit;
        this.previewImage = previewImage;
        this.optionList = optionList;
        this.suggestionList = suggestionList;
        this.extraEdit = extraEdit;
        this.submitView = submitView;
    }

    @Override
    public NestedScrollView getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and stays
     * detached.
     */
    public static ScrollFormBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only lends layout params during inflation. The root is attached with addView only
     * when attachToParent is true, which then needs a non-null parent.
     */
    public static ScrollFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(app.base.base.main.LayoutIds.scroll_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups stop at the first missing id, so one exception names only one absent view even when
     * several are missing.
     */
    public static ScrollFormBinding bind(View rootView) {
        // viewId is reassigned just before each search, so every error message names the id that
        // was actually searched for.
        int viewId = app.core.common.ui.ViewIds.icon_image;
        // findViewById returns a View that is then cast. If a view of another type sits under this
        // id, the cast throws ClassCastException instead of reaching the null check.
        ImageView iconImage = (ImageView) rootView.findViewById(viewId);
        if (iconImage == null) {
            String missingId = rootView.getResources().getResourceName(viewId);
            // The message joins a decoded prefix to the id's full resource name in
            // package:type/entry form.
            String builder = framework.core.app.impl.StringDecoder.decode("")
                    .concat(missingId);
            throw new NullPointerException(builder);
        }

        viewId = app.core.common.ui.ViewIds.title_text;
        TextView titleText = (TextView) rootView.findViewById(viewId);
        if (titleText == null) {
            String missingId = rootView.getResources().getResourceName(viewId);
            String builder = framework.core.app.impl.StringDecoder.decode("")
                    .concat(missingId);
            throw new NullPointerException(builder);
        }

        viewId = app.core.common.ui.ViewIds.name_edit;
        EditText nameEdit = (EditText) rootView.findViewById(viewId);
        if (nameEdit == null) {
            String missingId = rootView.getResources().getResourceName(viewId);
            String builder = framework.core.app.impl.StringDecoder.decode("")
                    .concat(missingId);
            throw new NullPointerException(builder);
        }

        viewId = app.core.common.ui.ViewIds.desc_edit;
        EditText descEdit = (EditText) rootView.findViewById(viewId);
        if (descEdit == null) {
            String missingId = rootView.getResources().getResourceName(viewId);
            String builder = framework.core.app.impl.StringDecoder.decode("")
                    .concat(missingId);
            throw new NullPointerException(builder);
        }

        viewId = app.core.common.ui.ViewIds.tag_edit;
        EditText tagEdit = (EditText) rootView.findViewById(viewId);
        if (tagEdit == null) {
            String missingId = rootView.getResources().getResourceName(viewId);
            String builder = framework.core.app.impl.StringDecoder.decode("")
                    .concat(missingId);
            throw new NullPointerException(builder);
        }

        viewId = app.core.common.ui.ViewIds.hint_edit;
        EditText hintEdit = (EditText) rootView.findViewById(viewId);
        if (hintEdit == null) {
            String missingId = rootView.getResources().getResourceName(viewId);
            String builder = framework.core.app.impl.StringDecoder.decode("")
                    .concat(missingId);
            throw new NullPointerException(builder);
        }

        viewId = app.core.common.ui.ViewIds.prompt_edit;
        EditText promptEdit = (EditText) rootView.findViewById(viewId);
        if (promptEdit == null) {
            String missingId = rootView.getResources().getResourceName(viewId);
            String builder = framework.core.app.impl.StringDecoder.decode("")
                    .concat(missingId);
            throw new NullPointerException(builder);
        }

        viewId = app.core.common.ui.ViewIds.preview_image;
        ImageView previewImage = (ImageView) rootView.findViewById(viewId);
        if (previewImage == null) {
            String missingId = rootView.getResources().getResourceName(viewId);
            String builder = framework.core.app.impl.StringDecoder.decode("")
                    .concat(missingId);
            throw new NullPointerException(builder);
        }

        viewId = app.core.common.ui.ViewIds.option_list;
        RecyclerView optionList = (RecyclerView) rootView.findViewById(viewId);
        if (optionList == null) {
            String missingId = rootView.getResources().getResourceName(viewId);
            String builder = framework.core.app.impl.StringDecoder.decode("")
                    .concat(missingId);
            throw new NullPointerException(builder);
        }

        viewId = app.core.common.ui.ViewIds.suggestion_list;
        RecyclerView suggestionList = (RecyclerView) rootView.findViewById(viewId);
        if (suggestionList == null) {
            String missingId = rootView.getResources().getResourceName(viewId);
            String builder = framework.core.app.impl.StringDecoder.decode("")
                    .concat(missingId);
            throw new NullPointerException(builder);
        }

        // extra_edit is looked up after both lists, so when several ids are missing, an absent
        // list is reported ahead of this field.
        viewId = app.core.common.ui.ViewIds.extra_edit;
        EditText extraEdit = (EditText) rootView.findViewById(viewId);
        if (extraEdit == null) {
            String missingId = rootView.getResources().getResourceName(viewId);
            String builder = framework.core.app.impl.StringDecoder.decode("")
                    .concat(missingId);
            throw new NullPointerException(builder);
        }

        viewId = app.core.common.ui.ViewIds.submit_view;
        // No cast is needed, because the field accepts any View.
        View submitView = rootView.findViewById(viewId);
        if (submitView == null) {
            String missingId = rootView.getResources().getResourceName(viewId);
            String builder = framework.core.app.impl.StringDecoder.decode("")
                    .concat(missingId);
            throw new NullPointerException(builder);
        }

        // The root is cast to NestedScrollView only after all twelve lookups succeed. A wrong root
        // type therefore surfaces only once every child has been found.
        return new ScrollFormBinding((NestedScrollView) rootView, iconImage, titleText, nameEdit,
                descEdit, tagEdit, hintEdit, promptEdit, previewImage, optionList, suggestionList, extraEdit, submitView);
    }

}
