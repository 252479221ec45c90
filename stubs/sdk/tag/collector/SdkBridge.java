package sdk.tag.collector;

import sdk.bridge.core.BridgeUrlProvider;

/**
 * Stand-in for the closed tag-collector SDK: it keeps the address provider it is started with;
 * clearing its state forgets the collected tags.
 */
public final class SdkBridge {

    private static BridgeUrlProvider provider;
    private static final java.util.List<String> TAGS = new java.util.ArrayList<>();

    private SdkBridge() {
    }

    public static void init(BridgeUrlProvider urlProvider) {
        provider = urlProvider;
    }

    public static void clearState() {
        TAGS.clear();
    }
}
