/*
 * Abstracts where a login handler gets its Android Context from.
 */
package sdk.account.login.core.task;

import android.content.Context;

public interface ContextProvider {
    Context getContext();
}
