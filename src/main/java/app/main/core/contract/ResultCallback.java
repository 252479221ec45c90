/*
 * Declares a single callback receiving an ElementKind, the same signature as
 * ListCallback.onResult.
 */
package app.main.core.contract;

import app.editor.core.drawing.ElementKind;

public interface ResultCallback {
    void onResult(ElementKind result);
}
