/*
 * Callback that delivers a result Bundle tagged with its request code.
 */
package sdk.account.login.core.task;

import android.os.Bundle;

public interface ResultListener {
    void onResult(int requestCode, Bundle bundle);
}
