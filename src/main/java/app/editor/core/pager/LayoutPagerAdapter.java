/*
 * Pages through a fixed list of layout resource ids, one page per id. Each page is inflated when
 * the pager asks for it and removed when the pager discards it.
 */
package app.editor.core.pager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class LayoutPagerAdapter extends androidx.viewpager.widget.PagerAdapter {

    public int[] resIds;

    public LayoutPagerAdapter(int[] resIds) {
        // Copies the ids, so later changes to the caller's array do not alter the page list.
        this.resIds = new int[resIds.length];
        System.arraycopy(resIds, 0, this.resIds, 0, this.resIds.length);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned by instantiateItem, so it can be removed directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return resIds.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated unattached, then added; the returned view is what isViewFromObject matches by identity and
        // destroyItem removes.
        View view = LayoutInflater.from(container.getContext()).inflate(resIds[position], container, false);
        container.addView(view);
        return view;
    }
}
