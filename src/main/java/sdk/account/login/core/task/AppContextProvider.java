/*
 * Supplies login handlers with whatever Context it was given, with no Activity requirement;
 * TaskFactory uses it for type 11.
 */
package sdk.account.login.core.task;

import android.content.Context;

public class AppContextProvider implements ContextProvider {
    public Context context;

    public AppContextProvider(Context context) {
        this.context = context;
    }

    @Override
    public Context getContext() {
        return this.context;
    }
}
