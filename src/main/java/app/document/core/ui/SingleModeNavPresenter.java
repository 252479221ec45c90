/*
 * On each result, checks the bottom navigation's tools item whatever the element kind, and leaves
 * the item's title unchanged.
 */
package app.document.core.ui;

import android.view.MenuItem;

import com.calnofen.mindgptcts.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.editor.core.drawing.ElementKind;
import app.main.core.contract.ResultCallback;

/**
 * Bottom navigation in portrait: choosing a tool marks the tools item.
 */
public final class SingleModeNavPresenter implements ResultCallback {
    public final BottomNavigationView bottomNav;

    public SingleModeNavPresenter(BottomNavigationView bottomNav) {
        this.bottomNav = bottomNav;
    }

    @Override
    public void onResult(ElementKind result) {
        MenuItem tools = bottomNav.getMenu().findItem(R.id.nav_tools);
        // A menu without the nav_tools item is left as it is.
        if (tools != null) {
            tools.setChecked(true);
        }
    }
}
