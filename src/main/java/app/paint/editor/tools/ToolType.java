/*
 * Maps each tool bar entry to three things: the element kind ToolFactory creates for it, the id of
 * its button, and the string id of its name. ToolbarPresenter.switchTool passes the kind to the
 * factory, and DefaultEditorPresenter compares kinds to tell whether a tap hits the current tool.
 * of goes the other way, from a kind back to its entry.
 */
package app.paint.editor.tools;

import com.calnofen.mindgptcts.R;

import app.editor.core.drawing.ElementKind;

/**
 * The tools of the tool bar: the kind ToolFactory creates for each, its button and its name.
 */
public enum ToolType {
    /**
     * Each constant uses a different kind, so a kind matches at most one tool and comparing kinds
     * picks out a single entry.
     */
    BRUSH(ElementKind.PATH, R.id.tools_brush, R.string.editor_tool_brush),
    SOFT_BRUSH(ElementKind.BLUR_TEXT, R.id.tools_soft_brush, R.string.editor_tool_soft_brush),
    ERASER(ElementKind.SHADOW, R.id.tools_eraser, R.string.editor_tool_eraser),
    LINE(ElementKind.STROKE, R.id.tools_line, R.string.editor_tool_line),
    SPRAY(ElementKind.SPIRAL, R.id.tools_spray, R.string.editor_tool_spray),
    STAMP(ElementKind.STAMP, R.id.tools_stamp, R.string.editor_tool_stamp),
    CUT(ElementKind.DASHED_PATH, R.id.tools_cut, R.string.editor_tool_cut),
    TEXT(ElementKind.STATIC_TEXT, R.id.tools_text, R.string.editor_tool_text),
    SHAPE(ElementKind.EDITABLE, R.id.tools_shape, R.string.editor_tool_shape),
    IMAGE(ElementKind.BITMAP, R.id.tools_image, R.string.editor_tool_image),
    LAYER_IMAGE(ElementKind.BITMAP_LAYER, R.id.tools_layer_image, R.string.editor_tool_layer_image),
    HAND(ElementKind.PASS_THROUGH, R.id.tools_hand, R.string.editor_tool_hand),
    TRANSFORM(ElementKind.CROP, R.id.tools_transform, R.string.editor_tool_transform),
    PIPETTE(ElementKind.COLOR, R.id.tools_pipette, R.string.editor_tool_pipette),
    ARROW(ElementKind.ARROW, R.id.tools_arrow, R.string.editor_tool_arrow),
    ROUND_RECT(ElementKind.ROUND_RECT, R.id.tools_round_rect, R.string.editor_tool_round_rect);

    private final ElementKind kind;
    private final int toolButtonId;
    private final int nameId;

    ToolType(ElementKind kind, int toolButtonId, int nameId) {
        this.kind = kind;
        this.toolButtonId = toolButtonId;
        this.nameId = nameId;
    }

    public ElementKind getKind() {
        return kind;
    }

    public int getToolButtonId() {
        return toolButtonId;
    }

    public int getNameId() {
        return nameId;
    }

    /** The tool bar's tool that ToolFactory creates for a kind, or null. */
    public static ToolType of(ElementKind kind) {
        // Checks the entries in declaration order and returns the first whose kind is identical.
        // It returns null for a kind no tool uses.
        for (ToolType type : values()) {
            if (type.kind == kind) {
                return type;
            }
        }
        return null;
    }
}
