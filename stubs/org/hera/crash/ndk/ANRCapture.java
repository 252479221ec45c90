package org.hera.crash.ndk;

/**
 * Stand-in for the hera native ANR capture library (a closed native SDK): there is no native part
 * here, so starting it only records that it was asked to start.
 */
public final class ANRCapture {
    public static volatile boolean started;

    public static void nativeInit() {
        started = true;
    }
}
