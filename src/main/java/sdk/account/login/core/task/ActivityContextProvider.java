/*
 * Supplies login handlers with a Context that must be an Activity.
 */
package sdk.account.login.core.task;

import android.app.Activity;
import android.content.Context;

public class ActivityContextProvider implements ContextProvider {
    public Activity activity;

    public ActivityContextProvider(Context context) {
        // Throws ClassCastException when the given context is not an Activity.
        this.activity = (Activity) context;
    }

    @Override
    public Context getContext() {
        return this.activity;
    }
}
