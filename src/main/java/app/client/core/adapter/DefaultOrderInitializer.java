/*
 * Lazy initializer for ItemPickerFragment's order list, returning a new mutable list on each call.
 */
package app.client.core.adapter;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultOrderInitializer extends Lambda<ArrayList<Integer>> implements Function0<ArrayList<Integer>> {
    public static final DefaultOrderInitializer INSTANCE = new DefaultOrderInitializer();

    public DefaultOrderInitializer() {
        super(0);
    }

    // Value for each option view, by position
    @Override
    public final ArrayList<Integer> invoke() {
        // For example, tapping the option at index 1 stores value 3.
        return CollectionsKt.arrayListOf(new Integer[]{0, 3, 1, 2, 4});
    }
}
