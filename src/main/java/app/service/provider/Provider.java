package app.service.provider;

/**
 * Supplies an instance of a type.
 */
public interface Provider<T> {

    /**
     * Return a supplied type instance.
     *
     * @return generic type instance
     */
    T get();
}
