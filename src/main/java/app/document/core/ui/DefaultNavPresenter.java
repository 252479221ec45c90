/*
 * Receives a chosen element kind and updates the bottom navigation's tools item. The item's title
 * becomes the matching tool's localized name, and the item is checked.
 */
package app.document.core.ui;

import android.content.Context;
import android.view.MenuItem;

import com.calnofen.mindgptcts.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.editor.core.drawing.ElementKind;
import app.main.core.contract.ResultCallback;
import app.paint.editor.tools.ToolType;

/**
 * Bottom navigation in landscape: the tools item shows the name of the chosen tool.
 */
public final class DefaultNavPresenter implements ResultCallback {
    public final Context context;
    public final BottomNavigationView bottomNav;

    public DefaultNavPresenter(Context context, BottomNavigationView bottomNav) {
        this.context = context;
        this.bottomNav = bottomNav;
    }

    @Override
    public void onResult(ElementKind result) {
        MenuItem tools = bottomNav.getMenu().findItem(R.id.nav_tools);
        // ToolType.of may find no tool for the kind, and then nothing is changed.
        ToolType type = ToolType.of(result);
        // Nothing changes when the menu lacks the tools item or the kind has no matching ToolType,
        // so the title keeps its previous tool name.
        if (tools != null && type != null) {
            tools.setTitle(context.getString(type.getNameId()));
            tools.setChecked(true);
        }
    }
}
