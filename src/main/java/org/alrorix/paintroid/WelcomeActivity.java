/*
 * Runs a five-page introduction: a ViewPager shows the page layouts, a row of text indicators
 * marks the current page, and skip and next buttons leave the flow or advance through it. For
 * right-to-left layouts the page array is reversed in place and positions pass through
 * mirrorIndex, so the indicators and the last-page state follow logical order while the physical
 * pager runs backwards. The page change listener records the selected position and, once scrolling
 * settles, wires views on the second and third pages to shared title, description and image views.
 * Opening in multi-window mode finishes at once with result code 10.
 */
package org.alrorix.paintroid;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager.widget.ViewPager;

import app.feature.account.ColorResourceIds;
import app.feature.account.LayoutResourceIds;
import app.feature.account.ResourceIds;
import app.ui.welcome.StringResourceIds;
import app.ui.welcome.StyleResourceIds;
import app.editor.core.pager.LayoutPagerAdapter;
import app.editor.core.drawing.ElementKind;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;

import java.util.Locale;

import org.apache.commons.lang3.ArrayUtils;
import framework.core.app.impl.StringDecoder;

public final class WelcomeActivity extends AppCompatActivity {

    public ViewPager viewPager;
    /**
     * Layout ids in pager order. setupPager reverses them in place for RTL, and getPageLayouts
     * hands out this same array.
     */
    public int pageLayouts[];
    public LinearLayoutCompat indicatorLayout;
    public AppCompatButton skipButton;
    public AppCompatButton nextButton;
    /**
     * Indicator text colors, loaded in onCreate before any indicator is built.
     */
    public int selectedColor, unselectedColor;
    /**
     * Created with the activity, but attached to the pager only in setupPager.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        // Physical pager position of the last selected page, starting at 0. The scroll-idle
        // handler uses it to look up which layout is on screen.
        public int currentPosition;

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            currentPosition = position;
            rebuildIndicators(position);
            // Compares the mirrored index with the last logical page. For example, in RTL with
            // five pages position 0 mirrors to 4, so next shows stringDone and skip is hidden.
            if (mirrorIndex(position) == getPageLayouts().length - 1) {
                nextButton.setText(StringResourceIds.stringDone);
                skipButton.setVisibility(View.GONE);
            } else {
                nextButton.setText(StringResourceIds.stringNext);
                skipButton.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
            // Runs only once the pager has settled. Because pageLayouts is indexed by physical
            // position, the id at currentPosition is the visible page in both directions.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                final ElementKind[] values = ElementKind.values();
                if (getPageLayouts()[currentPosition] == LayoutResourceIds.layoutPage2) {
                    final AppCompatTextView title = findViewById(ResourceIds.toolbarTitle);
                    final AppCompatTextView desc = findViewById(ResourceIds.toolbarSubtitle);

                    // These listeners are set again on every settle on page 2; setOnClickListener
                    // and the navigation listener replace earlier ones, so they do not pile up.
                    setupToolbarButtons(title, desc);
                    setupBottomNavigation(title, desc);
                } else if (getPageLayouts()[currentPosition] == LayoutResourceIds.layoutPage3) {
                    final View rootView = findViewById(ResourceIds.pageContainer);
                    for (final ElementKind elementData : values) {
                        final View view = rootView.findViewById(elementData.getViewId());
                        // Elements whose view is not in the current hierarchy are skipped.
                        if (view == null) continue;
                        view.setOnClickListener(v -> bindPageInfo(WelcomeActivity.this, elementData, v));
                    }
                }
            }
        }
    };

    /**
     * Fills the shared title, description and image views with the tapped element's data, looking
     * them up through the activity each time.
     */
    public static final void bindPageInfo(WelcomeActivity activity, ElementKind elementKind, View v) {
        final AppCompatTextView titleText = activity.findViewById(ResourceIds.titleText);
        final AppCompatTextView descText = activity.findViewById(ResourceIds.descriptionText);
        final AppCompatImageView imageView = activity.findViewById(ResourceIds.imageView);
        titleText.setText(elementKind.getTitle());
        descText.setText(elementKind.getDescription());
        imageView.setImageResource(elementKind.getImageResId());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it applies to the window and to every view
        // inflated afterwards.
        setTheme(StyleResourceIds.themeWelcome);
        super.onCreate(savedInstanceState);

        final View decorView = getWindow().getDecorView();
        // Lets content lay out under the status bar; setupWindow later makes that bar transparent.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(uiOptions);

        // in multi-window mode leave with result code 10
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInMultiWindowMode()) {
            // Returning right after finish skips all view setup, so the view fields stay unset in
            // this case.
            setResult(10);
            finish();
            return;
        }

        setContentView(LayoutResourceIds.layoutWelcome);
        viewPager = findViewById(ResourceIds.viewPager);
        indicatorLayout = findViewById(ResourceIds.indicatorContainer);
        skipButton = findViewById(ResourceIds.skip);
        nextButton = findViewById(ResourceIds.next);

        selectedColor = ContextCompat.getColor(this, ColorResourceIds.colorSelected);
        unselectedColor = ContextCompat.getColor(this, ColorResourceIds.colorUnselected);

        // Must be filled before setupPager, which reverses the array and reads from it.
        pageLayouts = new int[]{
            LayoutResourceIds.layoutPage1,
            LayoutResourceIds.layoutPage2,
            LayoutResourceIds.layoutPage3,
            LayoutResourceIds.layoutPage4,
            LayoutResourceIds.layoutPage5
        };

        setupWindow();
        setupPager();
        skipButton.setOnClickListener(t -> finish());
        nextButton.setOnClickListener(
                v -> {
                    // checking for last page if true dismiss else continue
                    int current = getPageOffset(1);
                    // In LTR, from page 4 of five, 4 + 1 = 5 exceeds the last index 4, so the
                    // activity finishes. In RTL the pages run backwards, so next steps to current
                    // - 1 and finishes below 0, for example 0 - 1 = -1.
                    boolean finished = current > getPageLayouts().length - 1;
                    if (isRtl(this)) {
                        current = getPageOffset(-1);
                        finished = current < 0;
                    }

                    if (finished) {
                        finish();
                    } else {
                        // move to the next screen.
                        getViewPager().setCurrentItem(current);
                    }
                }
        );
    }

    public static final void bindBackInfo(AppCompatTextView titleView, AppCompatTextView descView, View clickEvent) {
        titleView.setText(ElementKind.BACK.getTitle());
        descView.setText(ElementKind.BACK.getDescription());
    }

    public static final void bindCloseInfo(AppCompatTextView titleView, AppCompatTextView descView, View clickEvent) {
        titleView.setText(ElementKind.CLOSE.getTitle());
        descView.setText(ElementKind.CLOSE.getDescription());
    }

    /**
     * Lets the window draw the system bar
     * backgrounds and makes the status bar
     * transparent.
     */
    public final void setupWindow() {
        final Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Sets up the pager with the page
     * layouts, reversed for right to left,
     * and builds the indicators.
     *
     * @see PageAdapter
     */
    public final void setupPager() {
        if (isRtl(this)) {
            // Reverses the array in place, so this must run only once per array; onCreate calls it
            // once.
            ArrayUtils.reverse(getPageLayouts());
        }
        getViewPager().setAdapter(new LayoutPagerAdapter(getPageLayouts()));
        getViewPager().addOnPageChangeListener(pageChangeListener);

        int current = 0;
        // In RTL the logical first page is the last physical one. ViewPager clamps the requested
        // item 5 of five to 4, and the indicators get index 4, which mirrorIndex maps back to
        // indicator 0.
        if (isRtl(this)) {
            current = getPageLayouts().length;
            getViewPager().setCurrentItem(current);
            current = getPageLayouts().length - 1;
        }

        rebuildIndicators(current);
    }

    /**
     * This method happens to be used to check if
     * the current layout direction is Right to
     * left such that we can reverse the pager
     * layouts accordingly.
     *
     * @return boolean true (if device set to RTL)
     * boolean false (if device set to LTR)
     */
    public final boolean isRtl(Context context) {
        // The configuration's layout direction decides first; the locale check runs only when that
        // direction is not RTL.
        boolean str = context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        if (str) return true;
        else return isRtlLocale();
    }

    public final boolean isRtlLocale() {
        final Locale locale = Locale.getDefault();
        // An empty locale string, such as the root locale's, counts as LTR, which also avoids
        // reading a character from an empty display name.
        if (locale.toString().length() == 0) {
            return false;
        }
        // Judges direction by the first character of the locale's display name. For example, a
        // name starting with an Arabic letter yields DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC.
        final int directionality = Character.getDirectionality(locale.getDisplayName().charAt(0));
        return directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT ||
                directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC;
    }

    /**
     * This method will mirror the index of
     * the current position based on
     * layout direction so as indicators
     * are created accordingly.
     *
     * @param position elements index
     * @return index
     */
    public final int mirrorIndex(int position) {
        int index = position;
        if (isRtl(this)) {
            // With five pages, position 1 becomes 5 - 1 - 1 = 3.
            index = getPageLayouts().length - position - 1;
        }
        return index;
    }

    /**
     * Sets the bottom navigation listener
     * that updates the given texts.
     *
     * @see WelcomeActivity#onNavItemSelected
     */
    public final void setupBottomNavigation(AppCompatTextView title, AppCompatTextView desc) {
        RelativeLayout bottomNavContainer = findViewById(ResourceIds.bottomNavContainer);
        BottomNavigationView bottomNav = bottomNavContainer.findViewById(ResourceIds.bottomNav);
        // The lambda captures title and desc, so each tap writes into the views found when page 2
        // last settled.
        bottomNav.setOnNavigationItemSelectedListener(
                s -> onNavItemSelected(title, desc, this, s));
    }

    /**
     * Shows the title of the selected item
     * and the description that belongs to it.
     *
     * @param s item.
     * @return always false.
     */
    public static final boolean onNavItemSelected(AppCompatTextView titleView, AppCompatTextView descView, WelcomeActivity activity, MenuItem s) {
        titleView.setText(s.getTitle());
        // Any item id other than the three menu ids falls through to stringDefault.
        descView.setText(
                s.getItemId() == ResourceIds.menuFirst
                        ? activity.getResources().getText(StringResourceIds.stringPage1) : s.getItemId() == ResourceIds.menuSecond
                        ? activity.getResources().getText(StringResourceIds.stringPage2) : s.getItemId() == ResourceIds.menuThird
                        ? activity.getResources().getText(StringResourceIds.stringPage3)
                        : activity.getResources().getText(StringResourceIds.stringDefault));
        // Returning false tells BottomNavigationView not to mark the tapped item as selected.
        return false;
    }

    /**
     * This method will create indicators based on
     * the total number of page layouts.
     *
     * @param position of the current element
     */
    public final void rebuildIndicators(int position) {
        position = mirrorIndex(position);

        // Builds one indicator per page. Old indicators are removed and new views created on every
        // call, so only the current position ends up in selectedColor.
        final TextView[] indicators = new TextView[getPageLayouts().length];

        indicatorLayout.removeAllViews();
        for (int i = 0; i < indicators.length; i++) {
            indicators[i] = new AppCompatTextView(this);
            indicators[i].setText(StringDecoder.decode(""));
            indicators[i].setTextSize(30f);
            indicators[i].setTextColor(unselectedColor);

            indicatorLayout.addView(indicators[i]);
        }

        // The length check keeps an empty page array from indexing out of bounds. For example, in
        // RTL position 4 of five was mirrored to 0 above, so the first indicator is highlighted.
        if (indicators.length != 0) indicators[position].setTextColor(selectedColor);
    }

    /**
     * Finds the two buttons of the app bar
     * and lets them show the info of the
     * back and close elements in the given texts.
     *
     * @see ToolbarImageButton
     * @see WelcomeActivity#bindBackInfo
     * @see WelcomeActivity#bindCloseInfo
     */
    public final void setupToolbarButtons(AppCompatTextView title, AppCompatTextView desc) {
        final AppBarLayout appBarLayout = findViewById(ResourceIds.appBar);
        // Both buttons are looked up inside the app bar; tapping them writes the BACK or CLOSE
        // element's text into the given views.
        final AppCompatImageButton back = (AppCompatImageButton) appBarLayout.findViewById(ResourceIds.backButton);
        final AppCompatImageButton close = (AppCompatImageButton) appBarLayout.findViewById(ResourceIds.closeButton);
        back.setOnClickListener(v -> bindBackInfo(title, desc, v));
        close.setOnClickListener(c -> bindCloseInfo(title, desc, c));
    }

    public final int getPageOffset(int i) {
        // Pager item relative to the current one; +1 and -1 give the next targets for LTR and RTL.
        return getViewPager().getCurrentItem() + i;
    }

    @Override
    public void onBackPressed() {
        // Back leaves the whole welcome flow instead of returning to the previous page.
        this.finish();
    }

    public final ViewPager getViewPager() {
        return this.viewPager;
    }

    public final void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public final int[] getPageLayouts() {
        return this.pageLayouts;
    }

    public final void setPageLayouts(int[] iArr) {
        this.pageLayouts = iArr;
    }
}
