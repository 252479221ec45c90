package app.downloads.core;

/** Download settings handed down by the server; the defaults in ConfigValues apply while there is none. */
public class RemoteConfig {
    public int intervalSeconds;
    public int timeoutSeconds;
    public int readTimeoutSeconds;
    public int maxRetries;
    public int retryCount;
    public int level;
}
