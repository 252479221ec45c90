package app.editor.core.drawing;

/**
 * Kind of each editor tool; ToolFactory creates the tool for a kind, PATH (the brush) by default.
 */
public enum ElementKind {
    PATH,
    BLUR_TEXT,
    SHADOW,
    LINE,
    SPIRAL,
    STAMP,
    STAMP_BRUSH,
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
    STROKE
}
