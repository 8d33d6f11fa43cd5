/*
 * Shows the shop's my-order page as a fragment: it inflates the order layout, binds views with
 * ButterKnife, gives the list a vertical linear layout, and keeps the binding so onDestroyView can
 * release it, since the fragment object can outlive its view.
 */
package com.android.jhl.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.jhl.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * 商城的我的订单（my.MyOrderActivity 的第一页）：横幅与订单列表。没有接口给出商城订单与这里的横幅，两者为空
 */
public class MyOrderFragment extends Fragment {
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    Banner banner;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_order, container, false);
        unbinder = ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding drops the view references once the view is gone; a recreated view is bound
        // again in onCreateView.
        unbinder.unbind();
    }
}
