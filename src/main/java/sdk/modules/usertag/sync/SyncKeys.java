package sdk.modules.usertag.sync;

import framework.core.app.impl.StringDecoder;

public final class SyncKeys {
    public static final String KEY = StringDecoder.decode(new byte[]{});

    static {
        StringDecoder.decode(new byte[]{});
    }
}
