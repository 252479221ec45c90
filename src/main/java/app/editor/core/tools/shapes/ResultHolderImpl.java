/*
 * Holds one element reference in a public mutable field that the getter and setter use directly;
 * it is null until set.
 */
package app.editor.core.tools.shapes;

import app.editor.core.drawing.ElementRef;
import app.editor.core.drawing.ResultHolder;

public final class ResultHolderImpl implements ResultHolder {

    public ElementRef result;

    @Override
    public ElementRef getResult() {
        return this.result;
    }

    @Override
    public void setResult(ElementRef result) {
        this.result = result;
    }

}
