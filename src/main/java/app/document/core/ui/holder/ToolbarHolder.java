/*
 * Looks up a toolbar and four image buttons under one root view once, in the constructor, and
 * exposes them through ToolbarControls. Showing, hiding and measuring act on the root as a whole,
 * while the enable and disable pairs affect only buttons A and B. The two remove methods strip
 * fixed sets of items from a menu the caller supplies. Button D alone can be shown or hidden on
 * its own.
 */
package app.document.core.ui.holder;

import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import app.document.core.ViewIds;
import app.document.core.contract.ToolbarControls;

public final class ToolbarHolder implements ToolbarControls {
    public final ViewGroup root;
    public final Toolbar toolbar;
    public final ImageButton buttonA;
    public final ImageButton buttonB;
    public final ImageButton buttonC;

    /**
     * Unlike the other buttons this field is not final, though only the constructor assigns it
     * here.
     */
    public ImageButton buttonD;

    public ToolbarHolder(ViewGroup root) {
        this.root = root;
        this.toolbar = (Toolbar) root.findViewById(ViewIds.toolbar);
        this.buttonA = (ImageButton) this.root.findViewById(ViewIds.firstToolbarButton);
        this.buttonB = (ImageButton) this.root.findViewById(ViewIds.secondToolbarButton);
        this.buttonC = (ImageButton) this.root.findViewById(ViewIds.thirdToolbarButton);
        this.buttonD = (ImageButton) this.root.findViewById(ViewIds.optionalToolbarButton);
    }

    public final ImageButton getButtonA() {
        return this.buttonA;
    }

    public final ImageButton getButtonB() {
        return this.buttonB;
    }

    public final ImageButton getButtonC() {
        return this.buttonC;
    }

    public final ImageButton getButtonD() {
        return this.buttonD;
    }

    @Override
    public int getHeight() {
        // Returns the root's laid-out height, which is 0 before the root has gone through layout.
        return this.root.getHeight();
    }

    @Override
    public void show() {
        this.root.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        this.root.setVisibility(View.GONE);
    }

    @Override
    public void enableA() {
        this.buttonA.setEnabled(true);
    }

    @Override
    public void disableA() {
        this.buttonA.setEnabled(false);
    }

    @Override
    public void clearTitle() {
        toolbar.setTitle("");
    }

    @Override
    public void removeItems1(Menu menu) {
        // A null menu is ignored, and removeItem does nothing for an id the menu lacks, so repeat
        // calls are harmless.
        if (menu != null) {
            menu.removeItem(ViewIds.menuFirstItem);
            menu.removeItem(ViewIds.menuSecondItem);
            menu.removeItem(ViewIds.menuThirdItem);
            menu.removeItem(ViewIds.menuFourthItem);
        }
    }

    @Override
    public void enableB() {
        this.buttonB.setEnabled(true);
    }

    @Override
    public void disableB() {
        this.buttonB.setEnabled(false);
    }

    @Override
    public void removeItems2(Menu menu) {
        if (menu != null) {
            menu.removeItem(ViewIds.menuFifthItem);
            menu.removeItem(ViewIds.menuSixthItem);
        }
    }

    public final void showButtonD() {
        this.buttonD.setVisibility(View.VISIBLE);
    }

    public final void hideButtonD() {
        this.buttonD.setVisibility(View.GONE);
    }
}
