/*
 * Declares one operation that derives a Rect from a given Bitmap.
 */
package app.ui.image.crop.bounds;

import android.graphics.Bitmap;
import android.graphics.Rect;

public interface BoundsProvider {
    Rect findBounds(Bitmap original);
}
