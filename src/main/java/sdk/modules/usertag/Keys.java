package sdk.modules.usertag;


import framework.core.app.impl.StringDecoder;

public class Keys {
    public static final String SETTING_KEY;

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        SETTING_KEY = StringDecoder.decode(new byte[]{});
        StringDecoder.decode(new byte[]{});
        StringDecoder.decode(new byte[]{});
    }
}
