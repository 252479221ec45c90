package app.ui.image.crop.bounds;

import android.text.Spanned;
import android.util.Log;

import mitetro.tt8e8tzm.ezdes7.dnrtsn.editor.ValueFilter;

/**
 * A filter that restricts numeric input to a given [minValue,
 * maxValue] range. The filter evaluates the text as the edit would leave it
 * and rejects changes that would push the value outside the allowed bounds.
 *
 * <p>The lower bound is fixed, while the upper bound can be adjusted at
 * runtime via {@link #setMaxValue(int)}.</p>
 */
public final class RangeInputFilter implements ValueFilter {

    /** Lower bound (inclusive) of the allowed numeric range. */
    public final int minValue;

    /** Upper bound (inclusive) of the allowed numeric range. */
    public int maxValue;

    /**
     * Creates a new {@code RangeInputFilter} with the given lower and upper
     * bounds.
     *
     * @param minValue lower bound (inclusive)
     * @param maxValue upper bound (inclusive)
     */
    public RangeInputFilter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    /** @return the current maximum allowed value */
    public int getMaxValue() { return maxValue; }

    /**
     * Updates the upper bound of the allowed range.
     *
     * @param max the new maximum value (inclusive)
     */
    @Override
    public void setMaxValue(int max) { maxValue = max; }

    /** Tag used for logging. */
    public static final String TAG = RangeInputFilter.class.getSimpleName();

    /**
     * Filters the input text during editing. Returns {@code null} to accept the
     * input when the resulting number is within {@code [minValue, maxValue]};
     * otherwise returns an empty string to reject the change.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        try {
            int input = Integer.parseInt(
                    "" + dest.subSequence(0, dstart) + source.subSequence(start, end)
                            + dest.subSequence(dend, dest.length())
            );
            if (input <= getMaxValue() && minValue <= input) {
                return null;
            }
        } catch (NumberFormatException nfe) {
            String msg = nfe.getLocalizedMessage();
            if (msg != null) Log.d(TAG, msg);
        }
        return "";
    }
}
