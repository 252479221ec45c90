package prefs;

/**
 * What a data module's load is asked for; handed through {@code CachedDataModule.LoadRequest}.
 */
public class RequestData {
}
