/*
 * Shared LiveData that is set to TRUE when a JSON post returns code 44007.
 */
package meltazo.ezdes7.ezdes7.ezdes7;

import androidx.lifecycle.MutableLiveData;

public final class SessionExpiredEvent extends MutableLiveData<Boolean> {
    public static final SessionExpiredEvent INSTANCE = new SessionExpiredEvent();
}
