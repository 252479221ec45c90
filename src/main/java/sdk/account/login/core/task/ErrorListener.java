/*
 * Callback for reporting an error code and message with a Context.
 */
package sdk.account.login.core.task;

import android.content.Context;

public interface ErrorListener {
    void onError(Context context, int code, String msg);
}
