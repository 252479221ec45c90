package media.picker.library.core.callback;

import media.picker.library.core.model.ScanItem;

/** Returns true for a scanned item that is to be left out. */
public interface FileFilterCallback {
    boolean accept(ScanItem item);
}
