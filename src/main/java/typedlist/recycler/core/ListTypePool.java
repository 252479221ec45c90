/*
 * Type registry held in three parallel lists, where one index picks the class, its binder and its
 * linker. Registration appends, so the same class may appear more than once. Removal takes out
 * every entry of a class, and lookup prefers an exact class match before falling back to a
 * supertype.
 */
package typedlist.recycler.core;

import java.util.ArrayList;
import java.util.List;

public class ListTypePool implements TypePool {
    public final List<Class<?>> types = new ArrayList<>();
    public final List<ItemViewBinder<?, ?>> binders = new ArrayList<>();
    public final List<ItemLinker<?>> linkers = new ArrayList<>();

    @Override
    public <T> void register(Class<? extends T> clazz, ItemViewBinder<T, ?> binder, ItemLinker<T> linker) {
        // All three lists grow together to keep their indexes aligned.
        types.add(clazz);
        binders.add(binder);
        linkers.add(linker);
    }

    @Override
    public boolean unregister(Class<?> clazz) {
        boolean removed = false;
        // Removes every registration of the class
        while (true) {
            int index = types.indexOf(clazz);
            if (index == -1) break;
            // The same index is removed from all three lists, and indexOf is run again because the
            // lists shift after each removal.
            types.remove(index);
            binders.remove(index);
            linkers.remove(index);
            removed = true;
        }
        return removed;
    }

    @Override
    public ItemLinker<?> getLinker(int index) {
        return linkers.get(index);
    }

    @Override
    public ItemViewBinder<?, ?> getBinder(int index) {
        return binders.get(index);
    }

    @Override
    public int indexOf(Class<?> clazz) {
        int index = types.indexOf(clazz);
        if (index != -1) {
            return index;
        }
        // No exact match: fall back to the first registered supertype
        for (int i = 0; i < types.size(); i++) {
            // Registration order decides between supertypes. For example, with Object registered
            // first and then CharSequence, indexOf(String.class) gives 0.
            if (types.get(i).isAssignableFrom(clazz)) {
                return i;
            }
        }
        // The -1 result goes straight to getBinder or getLinker, which throw
        // IndexOutOfBoundsException on it.
        return -1;
    }
}
