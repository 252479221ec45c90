package app.service.registry;

import app.service.provider.Provider;

/**
 * Looks up providers by type.
 */
public interface ProviderRegistry {

    /**
     * Returns the provider for the given type.
     *
     * @param serviceType type of the provided instances
     * @return provider of instances of that type
     */
    <T> Provider<T> getProvider(Class<T> serviceType);
}
