/*
 * Declares something that can be shown, hidden and queried for visibility.
 */
package app.main.core.contract;

public interface Overlay {
    void show();
    void hide();
    boolean isVisible();
}
