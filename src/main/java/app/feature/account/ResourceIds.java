/*
 * Gives the resource ids the editor uses readable names. Each field is an alias of one generated R
 * id, so changing what a field points to changes every screen or dialog that reads it.
 */
package app.feature.account;

import com.calnofen.mindgptcts.R;

/**
 * Ids of the onboarding pages' views, the crop tool's messages and the editor dialogs' texts.
 */
public final class ResourceIds {
    /**
     * Views of the onboarding pager, its indicators and its skip and next controls.
     */
    public static final int viewPager = R.id.editor_welcome_pager;
    public static final int indicatorContainer = R.id.editor_welcome_indicators;
    public static final int skip = R.id.editor_welcome_skip;
    public static final int next = R.id.editor_welcome_next;
    /**
     * The onboarding toolbar: app bar, back and close buttons, title and subtitle.
     */
    public static final int appBar = R.id.editor_welcome_app_bar;
    public static final int backButton = R.id.editor_welcome_back;
    public static final int closeButton = R.id.editor_welcome_close;
    public static final int toolbarTitle = R.id.editor_welcome_toolbar_title;
    public static final int toolbarSubtitle = R.id.editor_welcome_toolbar_subtitle;
    /**
     * The bottom navigation and its container; the three menu items below are its entries.
     */
    public static final int bottomNavContainer = R.id.editor_welcome_nav_container;
    public static final int bottomNav = R.id.editor_welcome_nav;
    public static final int menuFirst = R.id.editor_welcome_nav_tools;
    public static final int menuSecond = R.id.editor_welcome_nav_color;
    public static final int menuThird = R.id.editor_welcome_nav_layers;
    /**
     * One onboarding page: its container, title, description and image.
     */
    public static final int pageContainer = R.id.editor_welcome_tools;
    public static final int titleText = R.id.editor_welcome_tool_title;
    public static final int descriptionText = R.id.editor_welcome_tool_description;
    public static final int imageView = R.id.editor_welcome_tool_image;

    /**
     * Labels of the four shape options, in the order first to fourth.
     */
    public static final int optionFirstLabel = R.string.editor_tools_shape_rect;
    public static final int optionSecondLabel = R.string.editor_tools_shape_oval;
    public static final int optionThirdLabel = R.string.editor_tools_shape_heart;
    public static final int optionFourthLabel = R.string.editor_tools_shape_star;
    /**
     * Titles of the two shape drawing modes.
     */
    public static final int modeFirstTitle = R.string.editor_tools_shape_mode_outline;
    public static final int modeSecondTitle = R.string.editor_tools_shape_mode_fill;

    /**
     * Crop hints for the crop mode, the guide mode and adjusting.
     */
    public static final int hintCropMode = R.string.editor_crop_hint;
    public static final int hintGuideMode = R.string.editor_crop_hint_guide;
    public static final int hintAdjust = R.string.editor_crop_hint_adjust;
    /**
     * Crop errors: an invalid selection and a selection too small.
     */
    public static final int errorInvalidSelection = R.string.editor_crop_invalid_selection;
    public static final int errorSizeTooSmall = R.string.editor_crop_size_too_small;
    /**
     * Points at the clipboard-empty string, not at a crop string.
     */
    public static final int bitmapMissing = R.string.editor_clipboard_empty;

    /**
     * Texts of the chooser and of a page's title, body, header and footer.
     */
    public static final int CHOOSER_TITLE = R.string.editor_io_chooser_title;
    public static final int TITLE_ARG = R.string.editor_io_page_title;
    public static final int BODY_ARG = R.string.editor_io_page_body;
    public static final int HEADER_ARG = R.string.editor_io_page_header;
    public static final int FOOTER_ARG = R.string.editor_io_page_footer;
    public static final int INFO_TITLE = R.string.editor_io_info_title;
    public static final int INFO_MESSAGE = R.string.editor_io_info_message;
    /**
     * Points at the general ok string rather than an editor_io one.
     */
    public static final int INFO_OK = R.string.ok;
    public static final int OPEN_LINK_MESSAGE = R.string.editor_io_open_link_message;
    public static final int OPEN_LINK_POSITIVE = R.string.editor_io_open_link_positive;
    public static final int SAVE_TITLE = R.string.editor_io_save_uri_title;
    public static final int SAVE_MESSAGE = R.string.editor_io_save_uri_message;
    /**
     * The two-choice dialog's title, message and both buttons.
     */
    public static final int TWO_CHOICE_TITLE = R.string.editor_io_two_choice_title;
    public static final int TWO_CHOICE_MESSAGE = R.string.editor_io_two_choice_message;
    public static final int TWO_CHOICE_POSITIVE = R.string.editor_io_two_choice_positive;
    public static final int TWO_CHOICE_NEGATIVE = R.string.editor_io_two_choice_negative;
    public static final int CHOICE_TITLE = R.string.editor_io_choice_title;
    public static final int CHOICE_MESSAGE = R.string.editor_io_choice_message;
    public static final int CHOICE_OPTION = R.string.editor_io_choice_option;
    public static final int CHOICE_POSITIVE = R.string.editor_io_choice_positive;
    /**
     * The negative button uses the general cancel string.
     */
    public static final int CHOICE_NEGATIVE = R.string.cancel;
    /**
     * The permission dialog has one title and separate storage and camera messages.
     */
    public static final int PERMISSION_TITLE = R.string.editor_io_permission_title;
    public static final int PERMISSION_STORAGE_MESSAGE = R.string.editor_io_permission_storage;
    public static final int PERMISSION_CAMERA_MESSAGE = R.string.editor_io_permission_camera;
    /**
     * Title for the colour picker dialog.
     */
    public static final int COLOR_PICKER_TITLE = R.string.editor_io_color_picker_title;
}
