/*
 * Builds a category-tabbed goods mall. getCatList fetches the categories when the view is created;
 * on success it fills cats and builds both the tab bar navigator and the ViewPager adapter from
 * that same list, so tab index and page index match. Tapping a tab moves the pager, and page
 * selection moves the tab bar. Each pager page is a MallPage that owns its own goods list, page
 * counter and refresh layout, and loads its category's goods with pull-to-refresh and load-more.
 */
package com.android.jhl.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.jhl.R;
import com.android.jhl.adapter.ShopMallGoodsRecyclerAdapter;
import com.android.jhl.bean.MallCatbean;
import com.android.jhl.bean.Response;
import com.android.jhl.bean.ShopMallGoodsBean;
import com.android.jhl.https.HttpUtils;
import com.android.jhl.https.onOKJsonHttpResponseHandler;
import com.android.jhl.widget.indicator.MagicIndicator;
import com.android.jhl.widget.indicator.buildins.commonnavigator.CommonNavigator;
import com.android.jhl.widget.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.android.jhl.widget.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.android.jhl.widget.indicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.android.jhl.widget.indicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.android.jhl.widget.indicator.buildins.commonnavigator.titles.ClipPagerTitleView;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城（ShopMallActivity 中）：标题栏（返回回到上一页）、分类标签栏与分类页。
 * 每个商城分类一个标签，点标签翻到它的商品页，标签栏随翻到的页选中
 */
public class MallFragment extends Fragment {
    TextView tvLeft;
    TextView tvTitle;
    MagicIndicator tabBar;
    ViewPager viewpager;
    TextView tvRight;
    private Unbinder unbinder;
    /**
     * Categories shared by the tab navigator and the pager adapter; both count and index into this
     * list.
     */
    private final List<MallCatbean> cats = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mall, container, false);
        unbinder = ButterKnife.bind(this, view);
        tvTitle.setText("商城");
        // Only selection is forwarded, so the tab bar changes when a new page is selected rather
        // than following a drag.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tabBar.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Runs once per view creation; if it fails or returns a non-zero code, no tabs or pages
        // are built.
        getCatList();
        return view;
    }

    private void getCatList() {
        HttpUtils.post("http://api.shop.example/app.php?c=Mall&a=getCatList", new RequestParams(), new onOKJsonHttpResponseHandler<MallCatbean>(new TypeToken<Response<MallCatbean>>() {
        }) {
            @Override
            public void onSuccess(int statusCode, Response<MallCatbean> response) {
                // A non-zero code shows the server message and leaves cats and the views as they
                // were.
                if (!response.isSuccess()) {
                    Toast.makeText(getActivity(), response.getMsg(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Cleared first so a repeated load does not duplicate categories.
                cats.clear();
                cats.addAll(response.getData().list);
                // The navigator is created after cats is filled, so its count reflects the fetched
                // list.
                CommonNavigator commonNavigator = new CommonNavigator(getActivity());
                commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                    @Override
                    public int getCount() {
                        return cats.size();
                    }

                    @Override
                    public IPagerTitleView getTitleView(Context context, final int index) {
                        ClipPagerTitleView title = new ClipPagerTitleView(context);
                        title.setText(cats.get(index).cat_name);
                        title.setTextColor(getResources().getColor(R.color.black));
                        // Text is black with colo_FF4973 as the clip color, matching the indicator
                        // line below.
                        title.setClipColor(getResources().getColor(R.color.colo_FF4973));
                        title.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Moves the pager, whose listener then updates the tab bar.
                                viewpager.setCurrentItem(index);
                            }
                        });
                        return title;
                    }

                    @Override
                    public IPagerIndicator getIndicator(Context context) {
                        LinePagerIndicator indicator = new LinePagerIndicator(context);
                        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                        indicator.setColors(getResources().getColor(R.color.colo_FF4973));
                        return indicator;
                    }
                });
                tabBar.setNavigator(commonNavigator);
                viewpager.setAdapter(new PagerAdapter() {
                    @Override
                    public int getCount() {
                        return cats.size();
                    }

                    @Override
                    public Object instantiateItem(ViewGroup container, int position) {
                        // A new MallPage is built on every instantiation, so a page the pager
                        // destroyed and later recreates starts empty and reloads from page 1.
                        View page = new MallPage(container, cats.get(position).cat_id).view;
                        container.addView(page);
                        return page;
                    }

                    @Override
                    public void destroyItem(ViewGroup container, int position, Object object) {
                        // Only the view is removed; this fragment keeps no list of MallPage
                        // objects.
                        container.removeView((View) object);
                    }
                });
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }
        });
    }

    /**
     * 一个分类的商品页：下拉从第一页重新加载，上拉加载下一页
     */
    private class MallPage implements OnRefreshLoadMoreListener {
        /**
         * Root view of the page, handed to the pager as its item object.
         */
        final View view;
        private final String cat_id;
        private final List<ShopMallGoodsBean> goods = new ArrayList<>();
        private final ShopMallGoodsRecyclerAdapter adapter;
        private final SmartRefreshLayout refreshLayout;
        /**
         * Page number sent as "p"; starts at 1 and moves back one when a later page comes back
         * empty.
         */
        private int page = 1;

        MallPage(ViewGroup container, String cat_id) {
            this.cat_id = cat_id;
            // Inflated with the container for layout params but not attached; instantiateItem adds
            // it.
            view = LayoutInflater.from(getActivity()).inflate(R.layout.item_mall_page, container, false);
            refreshLayout = view.findViewById(R.id.refresh_layout);
            RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The adapter shares goods, so each change to it is followed by notifyDataSetChanged.
            adapter = new ShopMallGoodsRecyclerAdapter(getActivity(), R.layout.item_mall_goods, goods);
            recyclerView.setAdapter(adapter);
            // The page is its own refresh listener, so each category pages independently of the
            // others.
            refreshLayout.setOnRefreshLoadMoreListener(this);
            // Starts loading page 1 as soon as the page is created.
            refreshLayout.autoRefresh();
        }

        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            page = 1;
            getGoodsList();
        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // Advanced before the request; onSuccess moves it back if that page was empty.
            page += 1;
            getGoodsList();
        }

        private void getGoodsList() {
            RequestParams params = new RequestParams();
            params.put("cat_id", cat_id);
            params.put("p", page);
            HttpUtils.post("http://api.shop.example/app.php?c=Mall&a=getGoodsList", params, new onOKJsonHttpResponseHandler<ShopMallGoodsBean>(new TypeToken<Response<ShopMallGoodsBean>>() {
            }) {
                @Override
                public void onFinish() {
                    super.onFinish();
                    // Both spinners are stopped because refresh and load-more share this request.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }

                @Override
                public void onSuccess(int statusCode, Response<ShopMallGoodsBean> response) {
                    if (!response.isSuccess()) {
                        Toast.makeText(getActivity(), response.getMsg(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Page 1 replaces the list even when empty; an empty later page is rolled
                    // back, e.g. page 4 empty returns page to 3, so the next load-more asks for 4
                    // again.
                    if (page == 1) {
                        goods.clear();
                    } else if (response.getData().list.size() <= 0) {
                        Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                        page = page - 1;
                    }
                    // Adding an empty list changes nothing, so the append runs in every success
                    // case.
                    goods.addAll(response.getData().list);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the Unbinder taken in onCreateView.
        unbinder.unbind();
    }
}
