/*
 * Builds a crop rectangle centred on a target point that reaches every non-zero pixel of a bitmap.
 * computeRect stores the target in origin and resets the shared finder to the full bitmap. Each
 * offset method then asks the finder for one content edge and measures that edge's distance from
 * origin. The offset methods need origin set first and throw otherwise. The finder's bounds are
 * never narrowed here, so each edge search scans the whole bitmap.
 */
package app.ui.image.crop.bounds;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;

import kotlin.jvm.internal.Intrinsics;
import framework.core.app.impl.StringDecoder;

public final class CropRectCalculator {
    /**
     * computeRect replaces this finder's bitmap and bounds on every call.
     */
    public BitmapBoundsFinder finder;
    /**
     * computeRect allocates a fresh rect on each call, returns this same object and keeps it here.
     */
    public Rect cropRect;
    public PointF origin;

    public CropRectCalculator(BitmapBoundsFinder finder) {
        this.finder = finder;
    }

    public final int rightOffset() {
        Integer right = this.finder.findRight();
        if (right == null) {
            // MIN_VALUE when no column has a set pixel, so the Math.max in computeRect picks the
            // other side.
            return Integer.MIN_VALUE;
        }
        int value = right.intValue();
        PointF pointF = this.origin;
        if (pointF != null) {
            // Positive when the content's right edge lies right of the target; the cast truncates
            // target.x toward zero.
            return value - ((int) pointF.x);
        }
        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
        throw null;
    }

    public final int bottomOffset() {
        Integer bottom = this.finder.findBottom();
        if (bottom == null) {
            return Integer.MIN_VALUE;
        }
        int value = bottom.intValue();
        PointF pointF = this.origin;
        if (pointF != null) {
            return value - ((int) pointF.y);
        }
        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
        throw null;
    }

    /**
     * Returns a rect centred on {@code target} that is large enough to cover the drawn
     * content of {@code source}, or null if the bitmap has no set pixels.
     */
    public final Rect computeRect(Bitmap source, PointF target) {
        if (source == null) {
            return null;
        }
        if (target == null) {
            return null;
        }
        this.origin = target;
        this.finder.setBitmap(source);
        // findLeft returns null only when no pixel in the bitmap is set, so no rect is built for
        // an empty bitmap; origin stays set.
        if (hasNoLeftEdge()) {
            return null;
        }
        int leftOffset = leftOffset();
        int rightOffset = rightOffset();
        int topOffset = topOffset();
        int bottomOffset = bottomOffset();
        this.cropRect = new Rect(0, 0, 0, 0);
        // Taking the larger distance on each axis keeps the rect symmetric about the target while
        // still covering the far edge. Example: target (10, 8) with content left 4, right 12, top
        // 2, bottom 9 gives offsets 6, 2, 6, 1, so the rect becomes left 4, right 16, top 2,
        // bottom 14.
        int verticalOffset = Math.max(topOffset, bottomOffset);
        int horizontalOffset = Math.max(leftOffset, rightOffset);
        Rect rect = this.cropRect;
        if (rect != null) {
            rect.top = ((int) target.y) - verticalOffset;
            Rect rect2 = this.cropRect;
            if (rect2 != null) {
                rect2.bottom = ((int) target.y) + verticalOffset;
                Rect rect3 = this.cropRect;
                if (rect3 != null) {
                    rect3.left = ((int) target.x) - horizontalOffset;
                    Rect rect4 = this.cropRect;
                    if (rect4 != null) {
                        rect4.right = ((int) target.x) + horizontalOffset;
                        Rect rect5 = this.cropRect;
                        if (rect5 != null) {
                            return rect5;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
        throw null;
    }

    public final boolean hasNoLeftEdge() {
        // True only when no column inside the finder's bounds holds a set pixel.
        return this.finder.findLeft() == null;
    }

    public final int leftOffset() {
        Integer left = this.finder.findLeft();
        if (left == null) {
            return Integer.MIN_VALUE;
        }
        int value = left.intValue();
        PointF pointF = this.origin;
        if (pointF != null) {
            // Measured leftward from the target, so positive when the content starts left of the
            // target.
            return ((int) pointF.x) - value;
        }
        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
        throw null;
    }

    public final int topOffset() {
        Integer top = this.finder.findTop();
        if (top == null) {
            return Integer.MIN_VALUE;
        }
        int value = top.intValue();
        PointF pointF = this.origin;
        if (pointF != null) {
            // Measured upward from the target, so positive when the content starts above it.
            return ((int) pointF.y) - value;
        }
        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
        throw null;
    }
}
