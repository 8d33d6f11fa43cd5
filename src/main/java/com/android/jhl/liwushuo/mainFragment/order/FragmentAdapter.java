/*
 * Pages through a list of OrderListFragment pages, taking each tab title from a parallel list at
 * the same index.
 */
package com.android.jhl.liwushuo.mainFragment.order;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 订单状态页：每页一个 OrderListFragment，页标题给标签栏
 */
public class FragmentAdapter extends FragmentPagerAdapter {
    /**
     * Stored by reference. The page count follows this list, so titles needs at least as many
     * entries or getPageTitle throws IndexOutOfBoundsException.
     */
    private final List<OrderListFragment> fragments;
    private final List<String> titles;

    public FragmentAdapter(FragmentManager fm, List<OrderListFragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
