/*
 * Holds no state: the constructor takes a Context and discards it.
 */
package app.web.module.support;

import android.content.Context;

public class ContextHelper {
    public ContextHelper(Context context) {
    }
}
