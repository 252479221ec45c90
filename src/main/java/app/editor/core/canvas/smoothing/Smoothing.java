package app.editor.core.canvas.smoothing;

import android.graphics.PointF;

import java.util.List;

import app.ui.image.crop.bounds.SmoothPath;
import mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers.SerializablePath;

/**
 * The brush's smoothing as the editor names it: the settings' switch, and the stroke's points made into
 * the tree's cubic Bézier path (SmoothPath).
 */
public final class Smoothing {

    public static boolean smoothEnabled = true;

    private Smoothing() {
    }

    public static SerializablePath smooth(List<PointF> points) {
        return SmoothPath.buildSmoothPath(points);
    }
}
