/*
 * Kotlin zero-argument lambda that returns a new empty SparseArray on every call. The shared
 * instance is handed to lazy, which gives each ItemViewHolder its own cache.
 */
package app.chat.core.ui.binder;

import android.util.SparseArray;
import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewCacheFactory extends Lambda<SparseArray<View>> implements Function0<SparseArray<View> > {
    public static final ViewCacheFactory instance = new ViewCacheFactory();

    public ViewCacheFactory() {
        super(0);
    }

    @Override
    public final SparseArray<View> invoke() {
        return new SparseArray<View>();
    }
}
