package meltazo.ezdes7.ezdes7.ezdes7;

import easn4w.easn4w.zw_2;

public final class SessionExpiredEvent extends zw_2<Boolean> {
    public static final SessionExpiredEvent INSTANCE = new SessionExpiredEvent();
}
