// Replaces android.support.v4.view.PagerAdapter (support library, not available): supplies the pages a ViewPager
// shows; instantiateItem puts the page into the container, destroyItem takes it out.
package android.support.v4.view;

import android.view.ViewGroup;

/**
 * Unlike the library, this stub has no isViewFromObject or notifyDataSetChanged.
 */
public abstract class PagerAdapter {
    public abstract int getCount();

    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract void destroyItem(ViewGroup container, int position, Object object);

    /** Called after the pages of one change have been instantiated and destroyed. */
    public void finishUpdate(ViewGroup container) {
    }

    public CharSequence getPageTitle(int position) {
        return null;
    }
}
