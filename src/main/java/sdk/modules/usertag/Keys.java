package sdk.modules.usertag;

import sdk.core.main.util.NibbleSwapper;

import framework.core.app.impl.StringDecoder;

public class Keys {
    public static final String SETTING_KEY;

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        SETTING_KEY = NibbleSwapper.decode(new byte[]{});
        NibbleSwapper.decode(new byte[]{});
        NibbleSwapper.decode(new byte[]{});
    }
}
