package app.ui.image.crop.bounds;

import android.graphics.PointF;

import mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers.SerializablePath;
import kotlin.ranges.IntProgression;
import kotlin.ranges.RangesKt;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds smoothed cubic Bézier {@link SerializablePath}s from point lists.
 */
public final class SmoothPath {

    public static boolean smoothEnabled = true;

    public static final SmoothPath instance = new SmoothPath();

    /**
     * Builds a smooth Bézier path from an ordered list of [points].
     */
    public static final SerializablePath buildSmoothPath(List<? extends PointF> points) {
        // Compute a control vector per point: a third of the neighbouring segment
        List<PointF> controlPoints = new ArrayList<>();
        if (points.size() > 1) {
            for (int i = 0; i <= points.size() - 1; i++) {
                PointF cp = null;
                PointF p = points.get(i);
                if (i == 0) {
                    // First point: use first segment vector
                    PointF next = points.get(i + 1);
                    float cpX = (next.x - p.x) / 3f;
                    float cpY = (next.y - p.y) / 3f;
                    cp = new PointF(cpX, cpY);
                } else if (i == points.size() - 1) {
                    // Last point: use last segment vector
                    PointF prev = points.get(i - 1);
                    float cpX = (p.x - prev.x) / 3f;
                    float cpY = (p.y - prev.y) / 3f;
                    cp = new PointF(cpX, cpY);
                } else {
                    // Middle point: use previous/next vector
                    PointF next = points.get(i + 1);
                    PointF prev = points.get(i - 1);
                    float cpX = (next.x - prev.x) / 3f;
                    float cpY = (next.y - prev.y) / 3f;
                    cp = new PointF(cpX, cpY);
                }
                controlPoints.add(cp);
            }
        }

        // Start point followed by each later point shifted by its control vector
        List<PointF> commands = new ArrayList<>();
        commands.add(new PointF(points.get(0).x, points.get(0).y));
        for (int i = 1; i < points.size(); i++) {
            PointF endPoint = points.get(i);
            PointF cp = controlPoints.get(i);
            float startX = endPoint.x + cp.x;
            float startY = endPoint.y + cp.y;
            commands.add(new PointF(startX, startY));
        }

        // Create the path
        SerializablePath path = new SerializablePath();
        path.incReserve(1);
        path.moveTo(commands.get(0).x, commands.get(0).y); // Move to the start point

        // Draw a cubic Bezier curve around every second point; an even count ends on its last point
        IntProgression progression = RangesKt.step(RangesKt.until(1, commands.size()), 2);
        for (int i = progression.getFirst(), last = progression.getLast(), step = progression.getStep();
             step > 0 ? i <= last : i >= last;
             i += step) {
            PointF controlPoint = commands.get(i);
            PointF startPoint = commands.get(i - 1);
            PointF endPoint = commands.get(Math.min(i + 1, commands.size() - 1));

            // Control points for Bézier curve
            float cp1x = startPoint.x;
            float cp1y = startPoint.y;
            float cp2x = controlPoint.x;
            float cp2y = controlPoint.y;
            float endX = endPoint.x;
            float endY = endPoint.y;

            // Add cubic Bézier curve to path
            path.cubicTo(cp1x, cp1y, cp2x, cp2y, endX, endY);
            path.incReserve(1);
        }

        commands.clear();
        controlPoints.clear();
        return path;
    }

}
