/*
 * Receives start-end range events and computes an int from a start-end pair.
 */
package app.photo.editor.ui.range;

public interface RangeCallback {
    void onRangeSet(int start, int end);

    void onRangeAdjusted(int start, int end);

    void onRangeChanged(int start, int end);

    int computeRange(int start, int end);
}
