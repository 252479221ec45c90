/*
 * Declares a listener with start and completion hooks, a color change and an ElementKind result.
 */
package app.main.core.contract;

import app.editor.core.drawing.ElementKind;

public interface ListCallback {

    void onStarted();

    void onResult(ElementKind result);

    void onColorChanged(int color);

    void onComplete();

}
