/*
 * Inflates the valid-order layout and binds its refresh layout and four list views with
 * ButterKnife. Nothing here fills the lists.
 */
package com.android.jhl.my;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.jhl.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 有效订单（MyOrderActivity 的第二页）：淘宝、拼多多、会员特卖、京东四个订单列表。没有接口给出这些订单，列表为空
 */
public class ValidOrderFragment extends Fragment {
    SmartRefreshLayout refresh_layout;
    ListView lv_order;
    ListView lv_pdd;
    ListView lv_vip;
    ListView lv_jd;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_valid_order, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields once the view is gone, so they must not be used
        // after this point.
        unbinder.unbind();
    }
}
