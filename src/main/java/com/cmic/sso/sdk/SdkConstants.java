/*
 * Holds the fixed key string under which the app id is sent.
 */
package com.cmic.sso.sdk;

public class SdkConstants {

    public static final String KEY_APP_ID = "appid";
}
