package app.feature.account;

import com.calnofen.mindgptcts.R;

/**
 * Ids of the onboarding pages' views and the crop tool's messages.
 */
public final class ResourceIds {
    public static final int viewPager = R.id.editor_welcome_pager;
    public static final int indicatorContainer = R.id.editor_welcome_indicators;
    public static final int skip = R.id.editor_welcome_skip;
    public static final int next = R.id.editor_welcome_next;
    public static final int appBar = R.id.editor_welcome_app_bar;
    public static final int backButton = R.id.editor_welcome_back;
    public static final int closeButton = R.id.editor_welcome_close;
    public static final int toolbarTitle = R.id.editor_welcome_toolbar_title;
    public static final int toolbarSubtitle = R.id.editor_welcome_toolbar_subtitle;
    public static final int bottomNavContainer = R.id.editor_welcome_nav_container;
    public static final int bottomNav = R.id.editor_welcome_nav;
    public static final int menuFirst = R.id.editor_welcome_nav_tools;
    public static final int menuSecond = R.id.editor_welcome_nav_color;
    public static final int menuThird = R.id.editor_welcome_nav_layers;
    public static final int pageContainer = R.id.editor_welcome_tools;
    public static final int titleText = R.id.editor_welcome_tool_title;
    public static final int descriptionText = R.id.editor_welcome_tool_description;
    public static final int imageView = R.id.editor_welcome_tool_image;

    public static final int hintCropMode = R.string.editor_crop_hint;
    public static final int hintGuideMode = R.string.editor_crop_hint_guide;
    public static final int hintAdjust = R.string.editor_crop_hint_adjust;
    public static final int errorInvalidSelection = R.string.editor_crop_invalid_selection;
    public static final int errorSizeTooSmall = R.string.editor_crop_size_too_small;
    public static final int bitmapMissing = R.string.editor_clipboard_empty;
}
