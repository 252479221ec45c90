package app.editor.core.drawing;

/**
 * The drawing's place and size on the surface, in drawing pixels.
 */
public final class SurfaceRect {
    public float left;
    public float top;
    public int width;
    public int height;

    public SurfaceRect(float left, float top, int width, int height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
