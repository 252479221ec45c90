/*
 * Receives a page of results and whether more remain.
 */
package media.picker.library.core.callback;

import java.util.List;

public interface ResultCallback<T> {
    void onResult(List<T> items, boolean hasMore);
}
