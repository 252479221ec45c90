/*
 * Sorts scan results in place by modification date, newest first.
 */
package app.core.base.common.util;

import java.util.Collections;
import java.util.List;

import media.picker.library.core.model.ScanItem;

/** 扫描结果排序，最新的在前 */
public final class ListSorter {

    private ListSorter() {
    }

    public static void sort(List<ScanItem> items) {
        // Comparing b to a reverses the order. Long.compare avoids the overflow that subtraction
        // could cause.
        Collections.sort(items, (a, b) -> Long.compare(b.getDateModified(), a.getDateModified()));
    }
}
