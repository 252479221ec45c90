package app.core.base.collections.primitive;

import android.util.SparseIntArray;

/**
 * Int-to-int table, kept sorted by key.
 */
public class IntTable extends SparseIntArray {
}
