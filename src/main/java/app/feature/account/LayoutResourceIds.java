/*
 * Keeps layout resource ids for the editor as static int constants: a welcome layout with five
 * page layouts, an I/O progress layout, a block of fixed integer literals, and layouts for tool
 * panels, dialogs, swatch items and the action chip bar. The values are only ids, and inflating
 * them needs a LayoutInflater or a similar call.
 */
package app.feature.account;

public final class LayoutResourceIds {
    /**
     * layoutWelcome stands apart from the five numbered page layouts below it, and the pages are
     * separate fields with no array, so a pager that needs them in order has to list them itself,
     * starting at page 1.
     */
    public static final int layoutWelcome = com.calnofen.mindgptcts.R.layout.editor_welcome;
    public static final int layoutPage1 = com.calnofen.mindgptcts.R.layout.editor_welcome_page1;
    public static final int layoutPage2 = com.calnofen.mindgptcts.R.layout.editor_welcome_page2;
    public static final int layoutPage3 = com.calnofen.mindgptcts.R.layout.editor_welcome_page3;
    public static final int layoutPage4 = com.calnofen.mindgptcts.R.layout.editor_welcome_page4;
    public static final int layoutPage5 = com.calnofen.mindgptcts.R.layout.editor_welcome_page5;
    /**
     * PROGRESS and INPUT_DIALOG further down are the only upper-case names here, yet they are
     * ordinary layout ids like the rest.
     */
    public static final int PROGRESS = com.calnofen.mindgptcts.R.layout.editor_io_progress;

    /**
     * These fields are plain literals whose names repeat their values; they do not track R, so
     * their numbers stay fixed when the layout set changes.
     */
    public static final int resource2131559186 = 2131559186;
    public static final int resource2131559296 = 2131559296;
    public static final int resource2131559297 = 2131559297;
    public static final int resource2131558448 = 2131558448;
    public static final int resource2131559191 = 2131559191;
    public static final int resource2131559164 = 2131559164;
    public static final int resource2131559196 = 2131559196;
    public static final int resource2131559295 = 2131559295;
    public static final int resource2131559200 = 2131559200;
    public static final int resource2131558445 = 2131558445;
    public static final int resource2131559188 = 2131559188;
    public static final int resource2131559201 = 2131559201;
    public static final int resource2131559195 = 2131559195;
    public static final int resource2131559298 = 2131559298;
    public static final int resource2131559197 = 2131559197;
    public static final int resource2131559194 = 2131559194;
    public static final int resource2131559202 = 2131559202;
    public static final int resource2131559187 = 2131559187;
    public static final int resource2131559283 = 2131559283;
    public static final int resource2131559199 = 2131559199;
    public static final int resource2131559287 = 2131559287;
    public static final int resource2131559294 = 2131559294;
    public static final int resource2131558447 = 2131558447;
    public static final int resource2131559193 = 2131559193;
    public static final int resource2131559192 = 2131559192;
    public static final int resource2131559190 = 2131559190;
    public static final int resource2131559198 = 2131559198;
    public static final int resource2131559289 = 2131559289;

    /**
     * From here on each field is again an R.layout reference, and the names mix snake_case,
     * camelCase and upper case, so each one must be looked up by its exact name.
     */
    public static final int path_panel = com.calnofen.mindgptcts.R.layout.editor_tools_path_panel;
    public static final int item_editor_view = com.calnofen.mindgptcts.R.layout.editor_tools_item_editor_view;
    public static final int typefaceItem = com.calnofen.mindgptcts.R.layout.editor_tools_typeface_item;
    public static final int selectorPanel = com.calnofen.mindgptcts.R.layout.editor_tools_selector_panel;
    public static final int fragment_web_view = com.calnofen.mindgptcts.R.layout.editor_tools_fragment_web_view;
    public static final int item_swatch = com.calnofen.mindgptcts.R.layout.editor_item_swatch;
    public static final int aiMakeComplete = com.calnofen.mindgptcts.R.layout.editor_ai_make_complete;
    public static final int stroke_settings_panel = com.calnofen.mindgptcts.R.layout.editor_stroke_settings_panel;
    public static final int INPUT_DIALOG = com.calnofen.mindgptcts.R.layout.editor_input_dialog;
    public static final int stroke_panel = com.calnofen.mindgptcts.R.layout.editor_tools_stroke_panel;
    public static final int action_chip_bar = com.calnofen.mindgptcts.R.layout.editor_host_action_chip_bar;
}
