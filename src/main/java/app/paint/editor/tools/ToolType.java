package app.paint.editor.tools;

import com.calnofen.mindgptcts.R;

import app.editor.core.drawing.ElementKind;

/**
 * The tools of the tool bar: the kind ToolFactory creates for each, and its button.
 */
public enum ToolType {
    BRUSH(ElementKind.PATH, R.id.tools_brush),
    SOFT_BRUSH(ElementKind.BLUR_TEXT, R.id.tools_soft_brush),
    ERASER(ElementKind.SHADOW, R.id.tools_eraser),
    LINE(ElementKind.STROKE, R.id.tools_line),
    SPRAY(ElementKind.SPIRAL, R.id.tools_spray),
    STAMP(ElementKind.STAMP, R.id.tools_stamp),
    CUT(ElementKind.DASHED_PATH, R.id.tools_cut),
    TEXT(ElementKind.STATIC_TEXT, R.id.tools_text),
    SHAPE(ElementKind.EDITABLE, R.id.tools_shape),
    IMAGE(ElementKind.BITMAP, R.id.tools_image),
    LAYER_IMAGE(ElementKind.BITMAP_LAYER, R.id.tools_layer_image),
    HAND(ElementKind.PASS_THROUGH, R.id.tools_hand),
    TRANSFORM(ElementKind.CROP, R.id.tools_transform),
    PIPETTE(ElementKind.COLOR, R.id.tools_pipette),
    ARROW(ElementKind.ARROW, R.id.tools_arrow),
    ROUND_RECT(ElementKind.ROUND_RECT, R.id.tools_round_rect);

    private final ElementKind kind;
    private final int toolButtonId;

    ToolType(ElementKind kind, int toolButtonId) {
        this.kind = kind;
        this.toolButtonId = toolButtonId;
    }

    public ElementKind getKind() {
        return kind;
    }

    public int getToolButtonId() {
        return toolButtonId;
    }
}
