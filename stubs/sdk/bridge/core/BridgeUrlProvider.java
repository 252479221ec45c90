package sdk.bridge.core;

/**
 * Stand-in for the closed tag-collector SDK's address provider, filled in by the app.
 */
public abstract class BridgeUrlProvider {

    public abstract String getBackupUrl();

    public abstract String getBaseUrl();
}
