package app.editor.core.ui;

/**
 * How the surface lies over the drawing, in drawing pixels: the surface's centre (x1, y1), the
 * drawing's offset on it (x2, y2), and the zoom.
 */
public final class Bounds {
    public final float x1;
    public final float x2;
    public final float y1;
    public final float y2;
    private final float zoom;

    public Bounds(float x1, float x2, float y1, float y2, float zoom) {
        this.x1 = x1;
        this.x2 = x2;
        this.y1 = y1;
        this.y2 = y2;
        this.zoom = zoom;
    }

    public float ratio() {
        return zoom;
    }
}
