/*
 * Uses BaseIndexer unchanged except that unmapped non-digit characters get DEFAULT_GROUP's first
 * character instead of '#'.
 */
package app.lib.picker.list.index;

import android.content.Context;

public class DefaultIndexer extends BaseIndexer {


    public DefaultIndexer(Context context) {
        super(context);
        fallbackToHash = false;
    }
}
