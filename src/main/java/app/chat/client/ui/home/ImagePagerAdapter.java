/*
 * Supplies a ViewPager with one page per drawable resource id in images, inflating a page per
 * position, adding it to the container and removing it when the pager discards it.
 */
package app.chat.client.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

import app.base.base.main.ResourceIds;
import app.chat.client.ui.LayoutIds;

public class ImagePagerAdapter extends PagerAdapter {

    public ArrayList<Integer> images;
    /**
     * The context argument is not stored, and the list is kept by reference, so later changes to
     * it are seen by getCount.
     */
    public ImagePagerAdapter(ArrayList<Integer> images, Context context) {
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity comparison matches
        // each page to its key.
        return view==object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view=LayoutInflater.from(container.getContext()).inflate(LayoutIds.pagerImageItem,container,false);
        ImageView imageView=view.findViewById(ResourceIds.image);
        imageView.setImageResource(images.get(position));
        // The layout was inflated with attachToRoot false, so the view is added here exactly once,
        // and destroyItem removes this same view.
        container.addView(view);
        return view;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);

    }
}
