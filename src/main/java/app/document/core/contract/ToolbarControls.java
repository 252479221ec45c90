package app.document.core.contract;

import android.view.Menu;

/**
 * The editor's top bar: shown or hidden, undo (A) and redo (B) enabled or not, and the menu items
 * that a given start of the editor leaves out.
 */
public interface ToolbarControls {
    int getHeight();

    void show();

    void hide();

    void enableA();

    void disableA();

    void enableB();

    void disableB();

    void clearTitle();

    void removeItems1(Menu menu);

    void removeItems2(Menu menu);
}
