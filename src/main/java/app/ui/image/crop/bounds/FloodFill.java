/*
 * Performs a scanline flood fill on an Android bitmap: floodFill copies the bitmap into per-row
 * int arrays and stores the seed, colors and tolerance, and reset then runs the fill from that
 * seed. Each filled run of one row is a Span; fillSpan grows a run left and right from a pixel and
 * writes it back into the bitmap, and pushSpans scans the next row over or under a parent span and
 * queues the runs it finds. The queue, pixel copy and visited grid are shared state between these
 * calls, so floodFill must run before reset, or getSeed and getPixels throw IllegalStateException.
 */
package app.ui.image.crop.bounds;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;

import java.util.LinkedList;
import java.util.Queue;

import framework.core.app.impl.StringDecoder;

public final class FloodFill implements PathRenderer {
    /**
     * Pending spans, drained first-in first-out by reset; each queued span's row is already
     * filled, and its up flag says which neighbouring row gets scanned next.
     */
    public final Queue<Span> queue = new LinkedList<Span>();

    /**
     * 位图
     */
    public Bitmap bitmap;
    /**
     * 位图宽度
     */
    public int width;
    /**
     * 位图高度
     */
    public int height;
    /**
     * 位图像素数组
     */
    public int[][] pixels;
    /**
     * 访问标记数组
     */
    public boolean[][] visited;
    /**
     * 起始点
     */
    public Point seed;
    /**
     * 填充颜色
     */
    public int fillColor;
    /**
     * 目标颜色
     */
    public int targetColor;
    /**
     * 容差平方值
     */
    public int toleranceSquared;
    /**
     * 是否按容差匹配颜色
     */
    public boolean smoothEnabled;

    /**
     * 填充段落数据类
     */
    public static final class Span {
        /**
         * 行号
         */
        public int row;
        /**
         * 左端点
         */
        public int left;
        /**
         * 右端点
         */
        public int right;
        /**
         * 是否向上扩展
         */
        public boolean up;

        public Span() {
            this(0, 0, 0, false);
        }

        public Span(int row, int left, int right, boolean up) {
            this.row = row;
            this.left = left;
            this.right = right;
            this.up = up;
        }

        public final void setUp(boolean up) {
            this.up = up;
        }

        public final int getRow() {
            return row;
        }

        public final int getLeft() {
            return left;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Span)) {
                return false;
            }
            Span other = (Span) o;
            if (row != other.row) {
                return false;
            }
            if (left != other.left) {
                return false;
            }
            if (right != other.right) {
                return false;
            }
            return up == other.up;
        }

        public final boolean isUp() {
            return up;
        }

        @Override
        public int hashCode() {
            // Folds row, left and right with multiplier 31 and adds 1 for an upward span, so spans
            // equal under equals hash alike; row 1, left 2, right 3, up gives ((31+2)*31+3)*31+1 =
            // 31807.
            int result = ((row * 31 + left) * 31 + right) * 31;
            return result + (up ? 1 : 0);
        }

        public final void setRow(int row) {
            this.row = row;
        }

        @Override
        public String toString() {
            return StringDecoder.decode("") + row
                    + StringDecoder.decode("") + left
                    + StringDecoder.decode("") + right
                    + StringDecoder.decode("") + up + ")";
        }

        public final void setRight(int right) {
            this.right = right;
        }

        public final int getRight() {
            return right;
        }

        public final void setLeft(int left) {
            this.left = left;
        }
    }

    /**
     * Fills and marks one pixel only if canFill allows it; the false result is what stops
     * findLeftEdge and findRightEdge at the end of a run.
     */
    public final boolean visitIfFillable(int row, int col) {
        if (canFill(row, col)) {
            this.getPixels()[row][col] = this.fillColor;
            this.visited[row][col] = true;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Walks columns parent.left..parent.right of the given row, and each fillable pixel found
     * there starts a new run through fillSpan, which may reach past the parent on either side.
     */
    public final void pushSpans(Span parent, int row, boolean up) {
        int col = parent.getLeft();
        while (col <= parent.getRight()) {
            if (canFill(row, col)) {
                Span child = fillSpan(row, col, up);

                // The child keeps the parent's direction, so the fill keeps moving away from the
                // row it came from.
                queue.add(child);

                // Parts of the child that stick out beyond the parent are also queued in the
                // opposite direction so the parent's row is scanned there, leaving out the column
                // just beside the parent; parent 5..10 and child 2..12 queue 2..3 and 12..12 going
                // back.
                if (child.getLeft() <= parent.getLeft() - 2) {
                    queue.add(new Span(
                            row,
                            child.getLeft(),
                            parent.getLeft() - 2,
                            !up));
                }

                if (child.getRight() >= parent.getRight() + 2) {
                    queue.add(new Span(
                            row,
                            parent.getRight() + 2,
                            child.getRight(),
                            !up));
                }

                // Once the child reaches parent.right-1 or further, no parent column can start
                // another run, since the column after the child's right end was just found not
                // fillable.
                if (child.getRight() >= parent.getRight() - 1) {
                    return;
                }

                // Resume after the run; column child.right+1 fails canFill and is stepped over.
                col = child.getRight() + 1;
            } else {
                col++;
            }
        }
    }

    /**
     * Compares by squared distance over all four ARGB channels, so no square root is needed and
     * the sum stays at most 4*255*255 = 260100; with tolerance 10 the limit is 100, so red off by
     * 6 and green by 8 (36 + 64) still match.
     */
    public final boolean colorsSimilar(int c1, int c2) {
        int dr = Color.red(c1) - Color.red(c2);
        int dg = Color.green(c1) - Color.green(c2);
        int db = Color.blue(c1) - Color.blue(c2);
        int da = Color.alpha(c1) - Color.alpha(c2);
        return square(dr) + square(dg) + square(db) + square(da) <= this.toleranceSquared;
    }

    public final int square(int x) {
        return x * x;
    }

    /**
     * Sets and marks the start pixel without a canFill test, fills outward with the edge scans,
     * then copies only columns left..right of this row into the bitmap, using the row array at
     * offset left; Android requires a mutable bitmap for setPixels.
     */
    public final Span fillSpan(int row, int col, boolean up) {
        Span span = new Span();
        getPixels()[row][col] = this.fillColor;
        this.visited[row][col] = true;
        int left = findLeftEdge(row, col - 1);
        int right = findRightEdge(row, col + 1);
        span.setRow(row);
        span.setRight(right);
        span.setLeft(left);
        span.setUp(up);
        bitmap.setPixels(
                getPixels()[row],
                left,
                this.width,
                left,
                row,
                right - left + 1,
                1
        );
        return span;
    }

    /**
     * The visited test comes first: a filled pixel already holds fillColor, and if that equals
     * targetColor it would match again and keep being re-queued; the tolerance check runs only
     * when exact equality fails and smoothEnabled is set.
     */
    public final boolean canFill(int row, int col) {
        return !this.visited[row][col] && (getPixels()[row][col] == targetColor || (this.smoothEnabled && colorsSimilar(getPixels()[row][col], targetColor)));
    }

    // 从 start 向左填充，返回第一个不可填充像素右侧的列
    public final int findLeftEdge(int row, int start) {
        // When the seed is in column 0 the start is -1, the loop does not run and 0 is returned.
        for (int k = start; k >= 0; k--) {
            if (!visitIfFillable(row, k)) return (k + 1);
        }
        return  0;
    }

    // 从 start 向右填充，返回第一个不可填充像素左侧的列
    public final int findRightEdge(int row, int start) {
        // When the seed is in the last column the start equals width, the loop does not run and
        // width-1 is returned.
        for (int k = start; k < this.width; k++) {
            if (!visitIfFillable(row, k)) return (k - 1);
        }
        return  this.width - 1;
    }

    /**
     * Only prepares state for a later reset call, which does the filling.
     */
    @Override
    public void floodFill(Bitmap bitmap, Point seed, int color, int targetColor, float tolerance) {
        this.bitmap = bitmap;
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        // A full ARGB copy of the bitmap, read one row at a time so each row array can later be
        // written back with setPixels.
        int[][] array = new int[bitmap.getHeight()][];
        for (int i = 0; i < array.length; i++) {
            array[i] = new int[bitmap.getWidth()];
        }
        setPixelArray(array);
        for (int row = 0; row < height; row++) {
            bitmap.getPixels(
                    getPixels()[row],
                    0,
                    this.width,
                    0,
                    row,
                    this.width,
                    1
            );
        }
        // A fresh visited grid each call, so pixels marked by an earlier fill do not block this
        // one.
        boolean[][] visit = new boolean[bitmap.getHeight()][];
        for (int i = 0; i < visit.length; i++) {
            visit[i] = new boolean[bitmap.getWidth()];
        }
        this.visited = visit;
        setSeed(seed);
        this.fillColor = color;
        this.targetColor = targetColor;
        // The tolerance is truncated before squaring, so 2.9 gives a limit of 4, while
        // smoothEnabled uses the untruncated value, so 0.5 enables the tolerance path with limit 0
        // and only identical colors match.
        this.toleranceSquared = square((int) tolerance);
        this.smoothEnabled = (tolerance > 0);
    }

    @Override
    public void reset() {
        // seed.y is the row and seed.x the column; the seed's run is queued once upward and once
        // downward.
        Span span = fillSpan(getSeed().y, getSeed().x, true);

        // 种子行同时向下扩展
        this.queue.add(span);
        this.queue.add(new Span(span.getRow(), span.getLeft(), span.getRight(), false));

        // Each polled span scans one row in its direction, and spans on the top or bottom row are
        // dropped when that step leaves the bitmap; the loop ends because every pixel is filled at
        // most once, so the number of new runs is bounded.
        while (!queue.isEmpty()) {
            Span span1 = queue.poll();
            if (span1 == null) break;
            boolean up = span1.isUp();
            int direction = up ? -1 : 1;
            int row = span1.getRow() + direction;
            if (row >= 0 && row < this.height) {
                pushSpans(span1, row, up);
            }
        }
    }

    /**
     * Both getters throw IllegalStateException until floodFill has stored the seed and pixel copy.
     */
    public final Point getSeed() {
        Point seed = this.seed;
        if (seed != null) {
            return seed;
        } else {
            throw new IllegalStateException();
        }
    }

    public final int[][] getPixels() {
        int[][] ints = this.pixels;
        if (ints != null) {
            return ints;
        } else {
            throw new IllegalStateException();
        }
    }

    public final void setPixelArray(int[][] pixels) {
        this.pixels = pixels;
    }

    public final void setSeed(Point point) {
        this.seed = point;
    }
}
