/*
 * Wraps a bottom navigation bar and reacts to list lifecycle events by hiding or showing its root
 * view and tinting one item's icon. The constructor finds the BottomNavigationView, picks a
 * presenter by mode, then reaches through the menu view to the third item's icon, styles it, and
 * hides the root if asked. Element kinds go on to the presenter. The hidden flag stops onComplete
 * from making the bar visible again.
 */
package app.document.core.ui.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.document.core.ViewIds;
import app.main.core.contract.ListCallback;
import app.main.core.contract.ResultCallback;
import app.editor.core.drawing.ElementKind;
import app.document.core.ui.DefaultNavPresenter;
import app.document.core.ui.SingleModeNavPresenter;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import framework.core.app.impl.StringDecoder;

public final class BottomNavHolder implements ListCallback {
    public final boolean hidden;
    public final ResultCallback presenter;
    public final View root;
    public final int mode;

    public ImageView imageView;
    public final BottomNavigationView bottomNav;

    public BottomNavHolder(View root, int mode, boolean hidden, Context context) {
        this.root = root;
        this.mode = mode;
        this.hidden = hidden;
        this.bottomNav = (BottomNavigationView) root.findViewById(ViewIds.bottomNavigation);
        // The presenter is built before the icon lookup, and createPresenter reads bottomNav and
        // mode, so both fields must already be set above.
        this.presenter = createPresenter(context);
        View firstChild = this.bottomNav.getChildAt(0);
        // The code treats the first child as the menu view. If that child is missing, construction
        // stops with a NullPointerException.
        if (firstChild == null) {
            throw new NullPointerException(StringDecoder.decode("DR0NGEcTFTEDDgBSCx1DCwAHE1AAME0PGxxEFhYEDVQTCQQ6TQIbH0cfDAcGGAJeFTEJExsbDVYOCRURFRkVM0MDGwYdFw4GAAIOFxUrBA4aXCsXFxwOGSkRAjYKAAAbBhYuDQ8BMRkRKA=="));
        } else {
            // Icon view of the third bottom navigation item
            View chosenNavItem = ((com.google.android.material.bottomnavigation.BottomNavigationMenuView) firstChild).getChildAt(2);
            if (chosenNavItem == null) {
                throw new NullPointerException(StringDecoder.decode("DR0NGEcTFTEDDgBSCx1DCwAHE1AAME0PGxxEFhYEDVQTCQQ6TQIbH0cfDAcGGAJeFTEJExsbDVYOCRURFRkVM0MDGwYdFw4GAAIOFxUrBA4aXCsXFxwOGSkRAjYKAAAbBhYqHAQZMRkRKA=="));
            } else {
                ImageView imageView = (ImageView) ((com.google.android.material.bottomnavigation.BottomNavigationItemView) chosenNavItem).findViewById(ViewIds.navItemIcon);
                this.imageView = imageView;
                styleImage();
                if (hidden) {
                    root.setVisibility(View.GONE);
                }
            }
        }
    }

    public final BottomNavigationView getBottomNav() {
        return this.bottomNav;
    }

    @Override
    public void onStarted() {
        this.root.setVisibility(View.GONE);
    }

    @Override
    public void onResult(ElementKind elementKind) {
        if (elementKind != null) {
            this.presenter.onResult(elementKind);
        }
    }

    @Override
    public void onColorChanged(int color) {
        // findViewById may return null for the icon, so the tint is skipped instead of failing.
        ImageView imageView = this.imageView;
        if (imageView != null) {
            imageView.setColorFilter(color);
        }
    }

    @Override
    public void onComplete() {
        if (!this.hidden) {
            this.root.setVisibility(View.VISIBLE);
        }
    }

    public final ResultCallback createPresenter(Context context) {
        // Mode 1 selects SingleModeNavPresenter. Any other value, such as 0 or 2, falls back to
        // DefaultNavPresenter, which also needs the context.
        return this.mode == 1 ? new SingleModeNavPresenter(this.bottomNav) : new DefaultNavPresenter(context, this.bottomNav);
    }

    public final void styleImage() {
        if (this.imageView != null) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // -1 is the ARGB int 0xFFFFFFFF, an opaque white background behind the icon.
            imageView.setBackgroundColor(-1);
            imageView.setPadding(2, 2, 2, 2);
        }
    }
}
