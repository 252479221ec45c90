package sdk.data.core;

/**
 * Stand-in for the closed data-report SDK's address configuration, filled in by the app.
 */
public abstract class DataUrlConfig {

    public abstract String getReportUrl();

    public abstract String getConfigUrl();

    public abstract String getEventUrl();
}
