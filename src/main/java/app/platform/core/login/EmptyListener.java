/*
 * Result listener that ignores every result, passed to startVerifySdk as the auth config.
 */
package app.platform.core.login;

import android.os.Bundle;

import sdk.account.login.core.task.ResultListener;

public final class EmptyListener implements ResultListener {

    @Override
    public void onResult(int arg1, Bundle arg2) {
    }
}
