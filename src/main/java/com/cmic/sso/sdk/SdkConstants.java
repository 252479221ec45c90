package com.cmic.sso.sdk;

import framework.core.app.impl.StringDecoder;

public class SdkConstants {

    public static final String KEY_APP_ID = StringDecoder.decode("");
}
