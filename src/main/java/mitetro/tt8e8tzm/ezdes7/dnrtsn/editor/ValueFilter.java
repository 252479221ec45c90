package mitetro.tt8e8tzm.ezdes7.dnrtsn.editor;

import android.text.InputFilter;

/**
 * An input filter for numbers whose upper bound can be changed.
 */
public interface ValueFilter extends InputFilter {
    void setMaxValue(int max);
}
