/*
 * Lets callers obtain an Android Context without depending on a specific component.
 */
package app.client.core.feature.context;

import android.content.Context;

public interface ContextProvider {

    public Context getContext();

}
