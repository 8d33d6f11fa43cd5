package com.android.jhl.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.jhl.R;
import com.android.jhl.utils.DrawableCenterTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 京东商品（JdActivity 中）：价格、销量、佣金排序栏与商品列表，同会员特卖搜索结果的布局。
 * 没有接口给出京东商品，列表为空：点排序标签只标出选中的标签，回到顶部滚到第一行
 */
public class JdFragment extends Fragment {
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    ImageView rightIcon;
    DrawableCenterTextView jiageSt;
    DrawableCenterTextView xiaoliangSt;
    DrawableCenterTextView yongjinSt;
    DrawableCenterTextView tuiguangSt;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_sort_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        return view;
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.right_icon) {
            recyclerView.smoothScrollToPosition(0);
            return;
        }
        for (TextView tab : new TextView[]{jiageSt, xiaoliangSt, yongjinSt}) {
            tab.setTextColor(getResources().getColor(tab == view ? R.color.gold : R.color.black));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
