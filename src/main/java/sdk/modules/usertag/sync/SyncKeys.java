package sdk.modules.usertag.sync;

import sdk.core.main.util.NibbleSwapper;

public final class SyncKeys {
    public static final String KEY = NibbleSwapper.decode(new byte[]{});

    static {
        NibbleSwapper.decode(new byte[]{});
    }
}
