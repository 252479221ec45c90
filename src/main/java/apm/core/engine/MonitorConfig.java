package apm.core.engine;

/**
 * The app's analytics configuration, a class that the engine creates by name.
 */
public interface MonitorConfig extends AppInfoProvider {
}
