package sdk.core.engine.store;

/**
 * A source of the settings a module of the engine runs with.
 */
public interface StatusSource {
}
