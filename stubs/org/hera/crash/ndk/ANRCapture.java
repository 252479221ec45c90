package org.hera.crash.ndk;

/**
 * Stand-in for the hera native ANR capture library (a closed native SDK): there is no native part
 * here, so starting it does nothing.
 */
public final class ANRCapture {
    public static void nativeInit() {
    }
}
