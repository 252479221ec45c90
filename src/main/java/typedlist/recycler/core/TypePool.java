/*
 * Registry contract in which the index returned by indexOf selects both the binder and the linker
 * through getBinder and getLinker.
 */
package typedlist.recycler.core;

public interface TypePool {
    <T> void register(Class<? extends T> clazz, ItemViewBinder<T, ?> binder, ItemLinker<T> linker);

    boolean unregister(Class<?> clazz);

    ItemLinker<?> getLinker(int index);

    ItemViewBinder<?, ?> getBinder(int index);

    int indexOf(Class<?> clazz);
}
