/*
 * Maps an image file's EXIF orientation tag to a clockwise rotation in degrees.
 */
package com.app.core.net;

import android.media.ExifInterface;

import java.io.IOException;

public final class BitmapUtils {
    public static final BitmapUtils INSTANCE = new BitmapUtils();

    // Rotation stored in the image's EXIF orientation, 0 when it has none or cannot be read.
    public final int readPictureDegree(String path) {
        try {
            // A missing tag counts as normal and falls through to 0, and so do the mirrored and
            // transposed orientations.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                return 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                return 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                return 270;
            }
        } catch (IOException e) {
        }
        return 0;
    }
}
