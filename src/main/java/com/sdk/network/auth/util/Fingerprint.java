package com.sdk.network.auth.util;

import android.os.Build;

/** The device's build fingerprint, sent with the account requests. */
public final class Fingerprint {

    private Fingerprint() {
    }

    public static String getFingerprint() {
        return Build.FINGERPRINT;
    }
}
