/*
 * Shows the order list as a ViewPager with one OrderListFragment per status tab, linked to a
 * sliding tab strip. Each page is built from a pair of entries at the same index in the title and
 * titleID arrays. The second argument to the page factory is "0" on first load and the spinner's
 * selected position afterwards; a spinner change rebuilds all the pages with a new adapter. The
 * static instance and currentTab let other code reach the live fragment and choose which tab is
 * selected when the view is created.
 */
package com.android.jhl.liwushuo.mainFragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.jhl.R;
import com.android.jhl.liwushuo.mainFragment.order.FragmentAdapter;
import com.android.jhl.liwushuo.mainFragment.order.OrderListFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import lib.demo.spinner.MaterialSpinner;

/**
 * 我的订单
 *
 */

public class MyOrderFragment extends Fragment {

    private ViewPager mViewpager;
    private List<OrderListFragment> fragmentList = new ArrayList<>();
    private SlidingTabLayout tabLayout;
    private List<String> mTitles ;
    /**
     * Parallel arrays: title[i] labels the tab whose page receives titleID[i]. The empty string is
     * used for the "all" tab.
     */
    private String[] title = {"全部","待操作","待返还","已失效","已返还"};
    private String[] titleID = {"","0","1","2","3"};

    private FragmentAdapter fragmentAdapter;
    /**
     * Set on every onViewCreated, so it points at the most recently created view of this fragment.
     */
    public static MyOrderFragment instance;
    /**
     * Read only in onViewCreated to pick the starting tab; a value set before the view exists
     * takes effect there.
     */
    public static int currentTab = 0;//当前tab


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_my_order, container, false);
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        instance = this;
        // initView must run first, because getData uses the ViewPager and tab strip that initView
        // looks up.
        initView();
        getData();
        setTabLayout(currentTab);
    }

    private void getData() {
        mTitles = new ArrayList<>();
        // fragmentList is a field that is reused on every rebuild, so it is cleared to avoid
        // duplicating pages.
        fragmentList.clear();
        for (int i = 0; i < title.length; i++) {
            mTitles.add(title[i]);
            fragmentList.add(OrderListFragment.newInstance(titleID[i],"0"));
        }
        fragmentAdapter = new FragmentAdapter(getChildFragmentManager(), fragmentList, mTitles);
        mViewpager.setAdapter(fragmentAdapter);
        // The tab strip is bound after the adapter is set, because it reads its pages and titles
        // from the ViewPager's adapter.
        tabLayout.setViewPager(mViewpager);
        mViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.e(">>>","" + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }



    private void initView() {
        mViewpager =  getView().findViewById(R.id.in_viewpager);
        tabLayout =  getView().findViewById(R.id.tablayout);

        MaterialSpinner spinner =  getView().findViewById(R.id.spinner);
        // Items come from the identify_types array resource, and index 0 is preselected to match
        // the "0" passed to each page in getData.
        spinner.setItems(getResources().getStringArray(R.array.identify_types));
        spinner.setSelectedIndex(0);

        spinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {

                fragmentList.clear();
                mTitles = new ArrayList<>();
                for (int i = 0; i < title.length; i++) {
                    mTitles.add(title[i]);
                    // The page factory takes the selected position as a string. For example,
                    // choosing the third item passes "2" to every page.
                    fragmentList.add(OrderListFragment.newInstance(titleID[i],position + ""));
                }
                fragmentAdapter = new FragmentAdapter(getChildFragmentManager(), fragmentList, mTitles);
                // The tab strip is not rebound here; it stays attached to the same ViewPager,
                // which now has the new adapter.
                mViewpager.setAdapter(fragmentAdapter);

            }
        });
        spinner.setOnNothingSelectedListener(new MaterialSpinner.OnNothingSelectedListener() {
            @Override
            public void onNothingSelected(MaterialSpinner spinner) {
                spinner.getSelectedIndex();
            }
        });

        getView().findViewById(R.id.tv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
    }

    /**
     * The null check covers calls made before initView has run; in that case nothing happens, and
     * the static currentTab is applied later in onViewCreated.
     */
    public void setTabLayout(int currentTab) {
        if (tabLayout != null) {
            tabLayout.setCurrentTab(currentTab, true);
        }
    }
}
