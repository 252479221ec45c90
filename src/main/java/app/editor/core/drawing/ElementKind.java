package app.editor.core.drawing;

import android.view.View;

import app.paint.editor.tools.ToolType;
import com.calnofen.mindgptcts.R;

/**
 * Kind of each editor tool; ToolFactory creates the tool for a kind, PATH (the brush) by default.
 * BACK and CLOSE are the top bar's two buttons, explained on the onboarding pages.
 */
public enum ElementKind {
    PATH,
    BLUR_TEXT,
    SHADOW,
    SPIRAL,
    STAMP,
    DASHED_PATH,
    STATIC_TEXT,
    EDITABLE,
    BITMAP,
    BITMAP_LAYER,
    PASS_THROUGH,
    CROP,
    COLOR,
    ARROW,
    ROUND_RECT,
    STROKE,
    BACK,
    CLOSE;

    public static final ElementKind LINE = STROKE, Stroke = SPIRAL, STAMP_BRUSH = STAMP, PENDING = STAMP;

    /** The tool bar button of this kind, or View.NO_ID when the tool bar has none. */
    public int getViewId() {
        ToolType type = ToolType.of(this);
        return type == null ? View.NO_ID : type.getToolButtonId();
    }

    public int getTitle() {
        if (this == BACK) return R.string.editor_welcome_back;
        if (this == CLOSE) return R.string.editor_welcome_close;
        ToolType type = ToolType.of(this);
        return type == null ? R.string.editor_welcome_tool : type.getNameId();
    }

    public int getDescription() {
        switch (this) {
            case PATH: return R.string.editor_help_brush;
            case BLUR_TEXT: return R.string.editor_help_soft_brush;
            case SHADOW: return R.string.editor_help_eraser;
            case STROKE: return R.string.editor_help_line;
            case SPIRAL: return R.string.editor_help_spray;
            case STAMP: return R.string.editor_help_stamp;
            case DASHED_PATH: return R.string.editor_help_cut;
            case STATIC_TEXT: return R.string.editor_help_text;
            case EDITABLE: return R.string.editor_help_shape;
            case BITMAP: return R.string.editor_help_image;
            case BITMAP_LAYER: return R.string.editor_help_layer_image;
            case PASS_THROUGH: return R.string.editor_help_hand;
            case CROP: return R.string.editor_help_transform;
            case COLOR: return R.string.editor_help_pipette;
            case ARROW: return R.string.editor_help_arrow;
            case ROUND_RECT: return R.string.editor_help_round_rect;
            case BACK: return R.string.editor_help_back;
            case CLOSE: return R.string.editor_help_close;
            default: return R.string.editor_welcome_tool;
        }
    }

    public int getImageResId() {
        return R.drawable.editor_welcome_tool;
    }
}
