/*
 * Fills a product detail page and a hidden share panel from one VIPBean. initData reads the bean
 * once, shows its image in a one-slide banner, and writes prices, discount, sales and commission
 * into both the page and the panel. It also builds a plain-text share message in tv_for_share.
 * onViewClicked routes view ids to four actions: back, home, opening or closing the panel, and
 * copying that message.
 */
package com.android.jhl.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.jhl.MainActivity;
import com.android.jhl.R;
import com.android.jhl.base.BaseActivity;
import com.android.jhl.bean.VIPBean;
import com.android.jhl.utils.MyScrollView;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.Collections;

/**
 * 会员特卖商品详情：显示搜索结果页交来的 VIPBean（extra "goods" 是 Bundle，其中 "goods" 才是商品），
 * 分享面板里的按钮把面板上的分享文案复制到剪贴板。JdDetailsActivity 用同一布局和同一套按钮
 */
public class VipDetailsActivity extends BaseActivity {
    LinearLayout headView;
    TextView tvLeft;
    TextView tvTitle;
    Banner homeBanner;
    TextView titleTv;
    TextView storeNameTv;
    TextView afterCouponTv;
    TextView priceTv;
    SmartRefreshLayout refreshLayout;
    MyScrollView scrollView;
    TextView tvShare;
    TextView txt_left;
    TextView txt_left5;
    View zz;
    LinearLayout llShare;
    ImageView lll_vip;
    TextView tv_num;
    FrameLayout share_fl;
    ImageView iv;
    TextView title_share_tv;
    TextView tv_for_share;
    TextView after_coupon_share_tv;
    TextView price_share_tv;
    ImageView erweima_tv;
    TextView txtDesc;
    TextView txtPtj;
    View vLine;
    TextView detail;
    View tvFinish;
    TextView copyTaobaoBtn;
    TextView copyFriendsCicleBtn;
    TextView copyFriendsBtn;
    TextView txtFinish;
    TextView hh;
    TextView llRight;
    TextView storeSoldNum;
    TextView txtScore1;
    TextView txtScore2;
    TextView txtScore3;
    TextView hh2;
    TextView txt_coupon;
    WebView webDetail;
    Unbinder unbinder;
    private VIPBean bean;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_vip_details);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // The "goods" extra must be a Bundle whose own "goods" entry is a VIPBean; without the
        // Bundle this line throws.
        bean = (VIPBean) getIntent().getBundleExtra("goods").getSerializable("goods");
        tvTitle.setText("商品详情");
        // The loader is set before update so the banner can draw the image URL through Glide.
        homeBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context).load(String.valueOf(path)).into(imageView);
            }
        });
        // A one-item list, so the banner shows only goods_img.
        homeBanner.update(Collections.singletonList(bean.goods_img));
        titleTv.setText(bean.goods_name);
        storeNameTv.setText(bean.store_name);
        afterCouponTv.setText("￥" + bean.vip_price);
        // Strike-through marks market_price as the old price beside vip_price.
        priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        priceTv.setText("￥" + bean.market_price);
        txt_coupon.setText(bean.discount + "折");
        storeSoldNum.setText("已售" + bean.sales);
        tv_num.setText("￥" + bean.commission);
        Glide.with(this).load(bean.goods_img).into(iv);
        title_share_tv.setText(bean.goods_name);
        after_coupon_share_tv.setText("会员价￥" + bean.vip_price);
        price_share_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        price_share_tv.setText("原价￥" + bean.market_price);
        // Builds the text that every copy button puts on the clipboard. Name "Cup", vip_price 59,
        // discount 5.9 and market_price 99 give three lines: "Cup", "会员价：￥59（5.9折）" and "原价：￥99".
        tv_for_share.setText(bean.goods_name + "\n会员价：￥" + bean.vip_price + "（" + bean.discount + "折）\n原价：￥" + bean.market_price);
    }

    @Override
    protected void initListener() {
    }

    /**
     * Keeps llShare and zz in step: both shown or both gone.
     */
    private void showShare(boolean show) {
        llShare.setVisibility(show ? View.VISIBLE : View.GONE);
        zz.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.ll_home:
                // CLEAR_TOP with SINGLE_TOP returns to an existing MainActivity in this task,
                // closing the pages above it and reusing that instance.
                startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                break;
            // Both ids open the share panel; tv_finish, txt_finish and view_zz close it.
            case R.id.ll_right:
            case R.id.commis:
                showShare(true);
                break;
            case R.id.view_zz:
            case R.id.tv_finish:
            case R.id.txt_finish:
                showShare(false);
                break;
            case R.id.copy_taobao_btn:
            case R.id.copy_friends_btn:
            case R.id.copy_friends_cicle_btn:
            case R.id.copy_friends_qq:
            case R.id.copy_friends_cicle_zone:
                // All five copy ids copy the same tv_for_share text, labelled "goods", and leave
                // the panel open.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText("goods", tv_for_share.getText()));
                showToast("复制成功");
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in initUI.
        unbinder.unbind();
    }
}
