/*
 * Holds a single ElementRef result that can be set and read back.
 */
package app.editor.core.drawing;

public interface ResultHolder {
    void setResult(ElementRef result);
    ElementRef getResult();
}
