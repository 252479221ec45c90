/*
 * Mutable holder pairing a list of items with a boolean flag; items starts empty, and getItems
 * casts it to List<T> unchecked.
 */
package app.client.core.feature.model;

import java.util.ArrayList;
import java.util.List;

public final class ListHolder<T> {
    public List<? extends T> items = new ArrayList();
    public boolean flag;

    public final List<T> getItems() {
        return (List<T>) this.items;
    }

    public final void setItems(List<? extends T> items) {
        this.items = items;
    }

    public final boolean isFlag() {
        return this.flag;
    }

    public final void setFlag(boolean flag) {
        this.flag = flag;
    }
}
