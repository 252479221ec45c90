package drawing.app.editor.tools.shape;

/**
 * The shapes of the shape tool, each drawn by the ShapeDrawer that ShapeDrawerFactory creates for it.
 */
public enum ShapeType {
    RECT,
    OVAL,
    HEART,
    STAR
}
