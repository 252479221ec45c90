package app.editor.core.canvas.smoothing;

import android.graphics.PointF;

import java.util.List;

import mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers.SerializablePath;

/**
 * Smooths a stroke's points into quadratic curves through the midpoints.
 */
public final class Smoothing {

    public static boolean smoothEnabled = true;

    private Smoothing() {
    }

    public static SerializablePath smooth(List<PointF> points) {
        SerializablePath path = new SerializablePath();
        if (points.isEmpty()) {
            return path;
        }
        PointF first = points.get(0);
        path.moveTo(first.x, first.y);
        for (int i = 1; i < points.size() - 1; i++) {
            PointF p = points.get(i);
            PointF next = points.get(i + 1);
            path.quadTo(p.x, p.y, (p.x + next.x) / 2f, (p.y + next.y) / 2f);
        }
        PointF last = points.get(points.size() - 1);
        path.lineTo(last.x, last.y);
        return path;
    }
}
