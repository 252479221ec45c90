package com.iflytek.cloud;

import android.content.Context;

/** Stand-in for iFlytek's speech SDK (com.iflytek.cloud, not served by a registry): takes the app's parameters; there is no cloud service to hand them to. */
public class SpeechUtility {
    private SpeechUtility() {
    }

    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility();
    }
}
