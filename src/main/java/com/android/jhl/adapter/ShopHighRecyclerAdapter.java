/*
 * Binds one product row per TaobaoGuestBean.TaobaoGuesChildtBean in a RecyclerView through the zhy
 * CommonAdapter, which calls convert for each bound position. It loads the picture with Glide and
 * shows a Tmall or Taobao badge. It then fills the title, the price after the coupon, the
 * struck-through original price, the coupon amount, the commission and the sales volume.
 */
package com.android.jhl.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.jhl.R;
import com.android.jhl.bean.TaobaoGuestBean;
import com.android.jhl.utils.StringUtils;
import com.bumptech.glide.Glide;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 列表适配器
 */

public class ShopHighRecyclerAdapter extends CommonAdapter<TaobaoGuestBean.TaobaoGuesChildtBean> {


    public ShopHighRecyclerAdapter(Context context, int layoutId, List<TaobaoGuestBean.TaobaoGuesChildtBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, TaobaoGuestBean.TaobaoGuesChildtBean taobaoGuesChildtBean, int position) {
        final ImageView image = holder.getView(R.id.image);
        Glide.with(mContext).load(taobaoGuesChildtBean.getPict_url()).dontAnimate().into(image);
        // is_tmall picks the badge drawable, so both branches must set it or a recycled row keeps
        // the old badge.
        if(taobaoGuesChildtBean.isIs_tmall()){
            holder.setImageResource(R.id.shop_image,R.mipmap.home_tmall);
        }else {
            holder.setImageResource(R.id.shop_image,R.mipmap.home_taobao);
        }
        holder.setText(R.id.title_child, taobaoGuesChildtBean.getTitle());
        // The price after the coupon is zk_final_price minus coupon_amount, shown with two
        // decimals, e.g. "19.90" and "5" give "￥14.90".
        holder.setText(R.id.tx2, "￥" + String.format("%.2f",StringUtils.doStringToDouble(taobaoGuesChildtBean.getZk_final_price())-StringUtils.doStringToDouble(taobaoGuesChildtBean.getCoupon_amount())));//需优惠券抵扣后的价格
        TextView price2 = holder.getView(R.id.tx2_2);
        price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        price2.setText("￥" + taobaoGuesChildtBean.getZk_final_price());
        TextView coupon = holder.getView(R.id.tx3);
        // A null coupon shows "0元". Otherwise a trailing ".00" is dropped, so "10.00" shows "10元"
        // while "10.50" stays "10.50元".
        coupon.setText((taobaoGuesChildtBean.getCoupon_amount() == null ? "0" : taobaoGuesChildtBean.getCoupon_amount().replace(".00",""))+"元");
        // The commission text is parsed as a double and shown with two decimals, e.g. "3.5" gives
        // "3.50元".
        holder.setText(R.id.tx4, String.format("%.2f",Double.valueOf(taobaoGuesChildtBean.getCommission()))+"元");
        holder.setText(R.id.tx5, taobaoGuesChildtBean.getVolume());

    }

}
