/*
 * Callbacks an image edit screen uses to get element views and to report swipes, dismissal,
 * cancellation and the saved bitmap.
 */
package app.photo.editor.ui.edit;

import android.graphics.Bitmap;
import android.graphics.PointF;

import app.editor.core.drawing.ElementRef;

public interface ImageEditCallback {
    EditorView.ElementView createView(ElementRef elementRef);

    void onSwipe(PointF from, PointF to);

    void onSwipeEnd(PointF from, PointF to);

    void dismiss();

    void onCancel();

    void onImageSaved(Bitmap bitmap);
}
