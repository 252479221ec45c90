package app.editor.core.drawing.support;

import android.graphics.Point;

public final class EdgeDetector implements PointLocator {
    public final int margin;

    public EdgeDetector(int margin) {
        this.margin = margin;
    }

    // Per axis: 1 near the start edge, -1 near the end edge (which wins when both apply), else 0.
    @Override
    public Point locate(float x, float y, int width, int height) {
        int vertical = 0;
        int horizontal = 0;
        // Comparisons are strict; with width 100 and margin 10, x 90 gives 0 and x 91 gives -1.
        if (x > width - margin) {
            horizontal = -1;
        } else if (x < margin) {
            horizontal = 1;
        }
        if (y > height - margin) {
            vertical = -1;
        } else if (y < margin) {
            vertical = 1;
        }
        return new Point(horizontal, vertical);
    }
}
