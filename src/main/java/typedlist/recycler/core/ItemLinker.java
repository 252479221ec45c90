/*
 * Maps an item to an int index; DefaultLinker always answers 0.
 */
package typedlist.recycler.core;

public interface ItemLinker<T> {
    int getIndex(T t);
}
