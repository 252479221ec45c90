/*
 * Receives the whole list that a load produced, at once.
 */
package media.picker.library.core.callback;

import java.util.List;

public interface LoadCallback<T> {
    void onLoaded(List<T> items);
}
