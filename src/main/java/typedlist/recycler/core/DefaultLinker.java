/*
 * Returns 0 for every item, null included, so the item never affects the choice.
 */
package typedlist.recycler.core;

public final class DefaultLinker<T> implements ItemLinker<T> {
    @Override
    public int getIndex(T t) {
        return 0;
    }
}
