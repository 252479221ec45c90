/*
 * One shared holder of a ScanConfig, which starts as a default instance.
 */
package media.picker.library.core.config;

/** Holds the scan configuration that the loaders read. */
public final class ConfigProvider {
    private static final ConfigProvider INSTANCE = new ConfigProvider();

    private ScanConfig scanConfig = new ScanConfig();

    public static ConfigProvider getInstance() {
        return INSTANCE;
    }

    public ScanConfig getScanConfig() {
        return scanConfig;
    }

    /**
     * Replaces the object as given, null included; readers that already hold the old config keep
     * it.
     */
    public void setScanConfig(ScanConfig scanConfig) {
        this.scanConfig = scanConfig;
    }
}
