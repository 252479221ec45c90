package app.editor.core.tools.figures;

/**
 * How the shape tool paints its shape: filled, or outlined with the chosen stroke width.
 */
public enum ShapeStyle {
    FILL,
    STROKE
}
