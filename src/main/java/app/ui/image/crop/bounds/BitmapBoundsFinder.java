/*
 * Shrinks a search rectangle over a bitmap to the tightest box around the pixels whose color value
 * is not zero. setBitmap must run first. It stores the bitmap and resets the shared bounds field
 * to the whole image, with inclusive right and bottom edges. findBounds then narrows that field
 * one edge at a time, in the order top, bottom, left, right. Each find method scans only the rows
 * and columns the field covers at that moment, so each later scan skips what earlier ones ruled
 * out. Reading the bitmap or bounds before setBitmap throws UninitializedPropertyAccessException.
 */
package app.ui.image.crop.bounds;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.Iterator;

import kotlin.ranges.IntRange;
import kotlin.jvm.internal.Intrinsics;
import framework.core.app.impl.StringDecoder;

/**
 * Finds the smallest rectangle of a bitmap that holds all of its non-transparent pixels.
 */
public final class BitmapBoundsFinder implements BoundsProvider {
    public Bitmap bitmap;
    /**
     * Inclusive search area in pixel coordinates; findBounds writes its result into this same
     * object and returns it.
     */
    public Rect bounds;

    // Last row that has at least one set pixel.
    public final Integer findBottom() {
        // Scans every row without stopping early and overwrites bottomY at each match, so the
        // final value is the largest y with content; stays null when no row has any.
        Integer bottomY = null;
        Rect r1 = this.bounds;
        if (r1 != null) {
            for (int y : verticalRange(r1)) {
                Rect r2 = this.bounds;
                if (r2 != null) {
                    Iterable columns = horizontalRange(r2);
                    boolean anySet = false;
                    Iterator it = columns.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        // One set pixel is enough to count the row, so the inner scan breaks on
                        // the first one.
                        if (isPixelSet(((Number) it.next()).intValue(), y)) {
                            anySet = true;
                            break;
                        }
                    }
                    if (anySet) {
                        bottomY = Integer.valueOf(y);
                    }
                } else {
                    // Reached only when bounds is null, which is the case until setBitmap has run.
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                    throw null;
                }
            }
            return bottomY;
        }
        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
        throw null;
    }

    // First column that has at least one set pixel.
    public final Integer findLeft() {
        // Walks columns from left to right, testing each column's rows top to bottom, and returns
        // at the first column holding a set pixel; returns null when every column is empty.
        Rect r1 = this.bounds;
        if (r1 != null) {
            for (int x : horizontalRange(r1)) {
                Rect r2 = this.bounds;
                if (r2 != null) {
                    Iterable rows = verticalRange(r2);
                    boolean anySet = false;
                    Iterator it = rows.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        if (isPixelSet(x, ((Number) it.next()).intValue())) {
                            anySet = true;
                            break;
                        }
                    }
                    if (anySet) {
                        return Integer.valueOf(x);
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                    throw null;
                }
            }
            return null;
        }
        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
        throw null;
    }

    // Last column that has at least one set pixel.
    public final Integer findRight() {
        // Like findBottom, this visits every column and keeps overwriting, so the result is the
        // largest x that holds a set pixel.
        Integer rightBoundX = null;
        Rect r1 = this.bounds;
        if (r1 != null) {
            for (int x : horizontalRange(r1)) {
                boolean found = false;
                Rect r2 = this.bounds;
                if (r2 != null) {
                    Iterable rows = verticalRange(r2);
                    boolean anySet = false;
                    Iterator it = rows.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        if (isPixelSet(x, ((Number) it.next()).intValue())) {
                            anySet = true;
                            break;
                        }
                    }
                    if (anySet) {
                        found = true;
                    }
                    // Columns with no set pixel leave rightBoundX unchanged.
                    if (!found) {
                        continue;
                    } else {
                        rightBoundX = Integer.valueOf(x);
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                    throw null;
                }
            }
            return rightBoundX;
        }
        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
        throw null;
    }

    // Inclusive range of x coordinates covered by the rect.
    public final IntRange horizontalRange(Rect r) {
        // IntRange includes both ends, which matches the inclusive right edge that setBitmap sets;
        // left 0 and right 3 yield 0, 1, 2, 3.
        return new IntRange(r.left, r.right);
    }

    /**
     * Any pixel whose packed color int is not zero counts as set, so only pixels that are zero in
     * all four channels count as empty.
     */
    public final boolean isPixelSet(int x, int y) {
        Bitmap current = this.bitmap;
        if (current != null) {
            return current.getPixel(x, y) != 0;
        }
        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
        throw null;
    }

    // Inclusive range of y coordinates covered by the rect.
    public final IntRange verticalRange(Rect r) {
        return new IntRange(r.top, r.bottom);
    }

    // First row that has at least one set pixel.
    public final Integer findTop() {
        // Returns the first row from the top that holds a set pixel, or null if none does.
        Rect r1 = this.bounds;
        if (r1 != null) {
            for (int y : verticalRange(r1)) {
                Rect r2 = this.bounds;
                if (r2 != null) {
                    Iterable columns = horizontalRange(r2);
                    boolean anySet = false;
                    Iterator it = columns.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        if (isPixelSet(((Number) it.next()).intValue(), y)) {
                            anySet = true;
                            break;
                        }
                    }
                    if (anySet) {
                        return Integer.valueOf(y);
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                    throw null;
                }
            }
            return null;
        }
        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
        throw null;
    }

    @Override
    public Rect findBounds(Bitmap source) {
        // A null source returns null without touching the stored bitmap or bounds.
        if (source == null) {
            return null;
        }
        // Resets bounds to the full image so a previous call's result does not limit this search.
        setBitmap(source);
        Rect r1 = this.bounds;
        if (r1 != null) {
            Integer top = findTop();
            // No set pixel in any row means the bitmap is empty, so null is returned and bounds
            // stays at the full image.
            if (top != null) {
                // Narrowing top first lets findBottom begin its scan at the first non-empty row.
                r1.top = top.intValue();
                Rect forBottom = this.bounds;
                if (forBottom != null) {
                    Integer bottom = findBottom();
                    // Each fallback in this chain puts an edge one step past its opposite edge
                    // when a search returns null.
                    forBottom.bottom = bottom != null ? bottom.intValue() : r1.top - 1;
                    Rect forLeft = this.bounds;
                    if (forLeft != null) {
                        // findLeft now scans only rows from top through bottom.
                        Integer left = findLeft();
                        forLeft.left = left != null ? left.intValue() : forBottom.right + 1;
                        Rect forRight = this.bounds;
                        if (forRight != null) {
                            // findRight now starts its scan at the new left edge.
                            Integer right = findRight();
                            forRight.right = right != null ? right.intValue() : forLeft.left - 1;
                            Rect result = this.bounds;
                            if (result != null) {
                                // Example: a 5x5 bitmap with set pixels at (1,2) and (3,1) gives
                                // top 1, bottom 2, left 1, right 3. The next setBitmap allocates a
                                // new Rect, so this returned object is not altered by later calls.
                                return result;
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
            return null;
        }
        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
        throw null;
    }

    // Resets the search area to the whole bitmap.
    public final void setBitmap(Bitmap value) {
        this.bitmap = value;
        // Right and bottom are width-1 and height-1 so that both edges are inclusive; a 4x3 bitmap
        // gives (0, 0, 3, 2).
        this.bounds = new Rect(0, 0, value.getWidth() - 1, value.getHeight() - 1);
    }
}
