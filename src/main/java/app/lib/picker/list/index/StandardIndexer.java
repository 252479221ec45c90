/*
 * Adds nothing to BaseIndexer beyond passing the context on.
 */
package app.lib.picker.list.index;

import android.content.Context;

public class StandardIndexer extends BaseIndexer {

    public StandardIndexer(Context context) {
        super(context);
    }
}
