package sdk.privacy;

/**
 * Stand-in for the closed privacy/consent SDK's guard: it tells whether the app runs in the SDK's
 * restricted (privacy) mode, where device details are not read. Here it never does.
 */
public final class PrivacyGuard {

    private PrivacyGuard() {
    }

    public static boolean isRestricted() {
        return false;
    }
}
