package app.sdk.core.support;

import app.sdk.core.registry.LoaderRegistry;

public final class FeatureSupport {
    private FeatureSupport() {
    }

    /** The SDK can answer once the app has set its provider up. */
    public static boolean isAvailable() {
        return LoaderRegistry.getProvider() != null && LoaderRegistry.getProvider().getContext() != null;
    }
}
