package com.android.jhl.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.jhl.R;
import com.android.jhl.widget.indicator.MagicIndicator;

/**
 * 商城（ShopMallActivity 中）：标题栏（返回回到上一页）、分类标签栏与分类页。
 * 没有接口给出商城分类和商品，标签栏与分类页为空
 */
public class MallFragment extends Fragment {
    TextView tvLeft;
    TextView tvTitle;
    MagicIndicator tabBar;
    ViewPager viewpager;
    TextView tvRight;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mall, container, false);
        unbinder = ButterKnife.bind(this, view);
        tvTitle.setText("商城");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
