// Replaces android.support.v4.app.FragmentPagerAdapter (support library, not available): pages are fragments added
// to the pager (its id is the container) through the framework FragmentManager; a page left is detached.
package android.support.v4.app;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

public abstract class FragmentPagerAdapter extends PagerAdapter {
    private final FragmentManager fm;
    private FragmentTransaction tx;

    public FragmentPagerAdapter(FragmentManager fm) {
        this.fm = fm;
    }

    public abstract android.app.Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // getItem runs on every call. The library instead reuses the fragment it tagged for that
        // position.
        android.app.Fragment f = getItem(position);
        if (tx == null) tx = fm.beginTransaction();
        if (f.isDetached()) tx.attach(f);
        else if (!f.isAdded()) tx.add(container.getId(), f);
        return f;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (tx == null) tx = fm.beginTransaction();
        tx.detach((android.app.Fragment) object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (tx != null) {
            tx.commitNowAllowingStateLoss();
            tx = null;
        }
    }
}
