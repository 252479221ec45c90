/*
 * Keeps the current account session in static fields and pushes it to registered EventListeners.
 * update stores the login name, user id and tokens, then calls each listener, choosing
 * onEventWithParams with the tokens or onEvent with the user id and login name. updateWithDefaults
 * first blanks the arguments picked by a bit mask. dispatchPrivacyAgreed ties the same choice to
 * the observable dispatcher and reads back the stored values. All state is static and shared, so
 * every caller sees the same session and the same listener list.
 */
package app.feature.account;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;

import java.util.ArrayList;
import java.util.List;

import app.base.common.service.EventListener;
import framework.core.app.impl.StringDecoder;

public final class SessionManager {

    public static final SessionManager INSTANCE = new SessionManager();

    public static String refreshToken;
    public static String sessionKey;
    public static String loginName;
    public static String userId;
    public static String accessToken;
    /**
     * listeners is a plain ArrayList, so adding to it from inside a callback while update or the
     * dispatcher loop is walking it throws ConcurrentModificationException.
     */
    public static final List<EventListener> listeners = new ArrayList<>();
    /**
     * privacyAgreed is declared below and still holds its default false when this initializer
     * runs, so the observable always starts as false.
     */
    public static final ObservableBoolean dispatcher = new ObservableBoolean(SessionManager.privacyAgreed);

    public static boolean privacyAgreed;

    public static String getRefreshToken() {
        return refreshToken;
    }

    public static String getSessionKey() {
        return sessionKey;
    }

    public static List getListeners() {
        return listeners;
    }

    public static String getLoginName() {
        return loginName;
    }

    public static String getAccessToken() {
        return accessToken;
    }

    public static String getUserId() {
        return userId;
    }

    // Default params: loginName = "", userId = "", accessToken = "", refreshToken = "", sessionKey = ""
    public static void updateWithDefaults(SessionManager instance,
                                          boolean withParams,
                                          String loginName,
                                          String userId,
                                          String accessToken,
                                          String refreshToken,
                                          String sessionKey,
                                          int mask,
                                          Object unused) {
        boolean callbackFlag = withParams;
        String l = loginName;
        String u = userId;
        String a = accessToken;
        String r = refreshToken;
        String s = sessionKey;
        // Bits 2, 4, 8, 16 and 32 blank loginName, userId, accessToken, refreshToken and
        // sessionKey in that order, while bit 1 and the last argument are ignored. For example,
        // mask 6 sets loginName and userId to empty and passes the rest through.
        if ((mask & 2) != 0) {
            l = "";
        }
        if ((mask & 4) != 0) {
            u = "";
        }
        if ((mask & 8) != 0) {
            a = "";
        }
        if ((mask & 16) != 0) {
            r = "";
        }
        if ((mask & 32) != 0) {
            s = "";
        }
        instance.update(callbackFlag, l, u, a, r, s);
    }

    public final void update(boolean withParams,
                             String loginName,
                             String userId,
                             String accessToken,
                             String refreshToken,
                             String sessionKey) {
        // The fields are written before any listener runs, so a listener that calls the getters
        // sees the new values.
        SessionManager.loginName = loginName;
        SessionManager.userId = userId;
        SessionManager.accessToken = accessToken;
        SessionManager.refreshToken = refreshToken;
        SessionManager.sessionKey = sessionKey;

        for (EventListener listener : listeners) {
            if (withParams) {
                listener.onEventWithParams(accessToken, refreshToken, sessionKey);
            } else {
                listener.onEvent(userId, loginName);
            }
        }
    }

    public final void addListener(EventListener listener) {
        listeners.add(listener);
    }

    /**
     * Each call adds one more callback, so after two calls every listener hears each change twice;
     * the callback reads the flag from the observable, not from privacyAgreed.
     */
    public final void dispatchPrivacyAgreed() {
        dispatcher.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable form, int result) {
                if (form == null) {
                    throw new NullPointerException(StringDecoder.decode(""));
                }

                boolean isAgreed = ((ObservableBoolean) form).get();

                for (EventListener listener : (List<EventListener>) getListeners()) {
                    if (isAgreed) {
                        listener.onEventWithParams(getAccessToken(), getRefreshToken(), getSessionKey());
                    } else {
                        listener.onEvent(getUserId(), getLoginName());
                    }
                }
            }
        });
    }
}
