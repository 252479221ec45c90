package com.iflytek.cloud;

import android.content.Context;

/** Stand-in for iFlytek's speech SDK (com.iflytek.cloud, not served by a registry): keeps the app's parameters. */
public class SpeechUtility {
    private static SpeechUtility utility;
    private final String params;

    private SpeechUtility(String params) {
        this.params = params;
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility(params);
        return utility;
    }

    public static SpeechUtility getUtility() {
        return utility;
    }

    public String getParameter(String key) {
        return params;
    }
}
