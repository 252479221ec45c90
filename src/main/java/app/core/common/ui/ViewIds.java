/*
 * Gathers view ids from the app's R class under one holder, so that list rows and forms can refer
 * to them through it.
 */
package app.core.common.ui;

import com.calnofen.mindgptcts.R;

/**
 * 列表项与表单的视图ID常量
 */
public final class ViewIds {

    /**
     * Each field equals the R.id of the same name. A layout must declare that id for a lookup
     * through these constants to find the view.
     */
    public static final int icon = R.id.icon;
    public static final int title = R.id.title;
    public static final int badge = R.id.badge;
    public static final int option_text = R.id.option_text;
    public static final int select_mark = R.id.select_mark;
    public static final int select_mark_bg = R.id.select_mark_bg;
    public static final int menu_title = R.id.menu_title;
    public static final int icon_image = R.id.icon_image;
    public static final int title_text = R.id.title_text;
    public static final int name_edit = R.id.name_edit;
    public static final int desc_edit = R.id.desc_edit;
    public static final int tag_edit = R.id.tag_edit;
    public static final int hint_edit = R.id.hint_edit;
    public static final int prompt_edit = R.id.prompt_edit;
    public static final int preview_image = R.id.preview_image;
    public static final int option_list = R.id.option_list;
    public static final int suggestion_list = R.id.suggestion_list;
    public static final int extra_edit = R.id.extra_edit;
    public static final int submit_view = R.id.submit_view;
    public static final int recycler_view = R.id.recycler_view;
    public static final int image_view = R.id.image_view;
}
