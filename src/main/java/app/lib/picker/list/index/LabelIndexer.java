/*
 * Maps text to its alphabetic section label, using ICU's immutable index built for the
 * configuration's first locale. Below Android N the index stays null, so callers check
 * isUnavailable before calling getLabel.
 */
package app.lib.picker.list.index;

import android.content.Context;
import android.icu.text.AlphabeticIndex;
import android.os.Build;

/**
 * Labels from the system's alphabetic index for the current locale; unavailable below Android 7.
 */
public class LabelIndexer {

    public AlphabeticIndex.ImmutableIndex<?> index;

    public LabelIndexer(Context context) {
        // AlphabeticIndex and getLocales need API 24.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            index = new AlphabeticIndex<Object>(context.getResources().getConfiguration().getLocales().get(0))
                    .buildImmutableIndex();
        }
    }

    public boolean isUnavailable() {
        return index == null;
    }

    public String getLabel(CharSequence content) {
        return index.getBucket(index.getBucketIndex(content)).getLabel();
    }
}
