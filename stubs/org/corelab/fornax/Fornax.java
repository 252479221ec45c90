package org.corelab.fornax;

/**
 * Stand-in for the closed Fornax privacy-mode SDK: it tells whether the device runs in its
 * restricted mode. Here it never does.
 */
public final class Fornax {

    private Fornax() {
    }

    public static boolean isEnabled() {
        return false;
    }
}
