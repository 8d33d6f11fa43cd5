/*
 * Binds Taobao product rows (TaobaoGuestBean.TaobaoGuesChildtBean) through the zhy CommonAdapter.
 * It shows the image, title, couponed and original prices, sales and coupon text. It also shows an
 * "预估赚" estimate: in SearchResultActivity this is computed from the commission rate, the stored
 * "rate" setting and the couponed price already on the row, elsewhere it is the bean's commission.
 */
package com.android.jhl.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.jhl.R;
import com.android.jhl.activity.SearchResultActivity;
import com.android.jhl.bean.TaobaoGuestBean;
import com.android.jhl.common.SPUtils;
import com.android.jhl.utils.StringUtils;
import com.bumptech.glide.Glide;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 列表适配器
 */

public class ShopRecyclerAdapter2 extends CommonAdapter<TaobaoGuestBean.TaobaoGuesChildtBean> {
    Drawable drawable;

    public ShopRecyclerAdapter2(Context context, int layoutId, List<TaobaoGuestBean.TaobaoGuesChildtBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, TaobaoGuestBean.TaobaoGuesChildtBean taobaoGuesChildtBean, int position) {
        final ImageView image = holder.getView(R.id.image);
        Glide.with(mContext).load(taobaoGuesChildtBean.getPict_url()).placeholder(R.drawable.no_banner).dontAnimate().into(image);
        TextView name = holder.getView(R.id.title_child);
        name.setText(taobaoGuesChildtBean.getTitle());
        // The couponed price is zk_final_price minus coupon_amount with two decimals, e.g. "25.00"
        // − "10" gives "￥15.00".
        holder.setText(R.id.tx2, "￥" + String.format("%.2f", StringUtils.doStringToDouble(taobaoGuesChildtBean.getZk_final_price()) - StringUtils.doStringToDouble(taobaoGuesChildtBean.getCoupon_amount())));//需优惠券抵扣后的价格
        TextView price2 = holder.getView(R.id.tx2_2);
        price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        price2.setText("原价:￥" + taobaoGuesChildtBean.getZk_final_price());
        TextView coupon = holder.getView(R.id.tx3);
        holder.setText(R.id.tx5, "已售:" + taobaoGuesChildtBean.getVolume());
        // realPrice is the tx2 view filled above. The estimate reads its text, so it depends on
        // that line running first.
        TextView realPrice = holder.getView(R.id.tx2);
        // The ternary covers the whole concatenation, so a null coupon shows bare "0", while
        // "10.00" shows "10元劵".
        coupon.setText(taobaoGuesChildtBean.getCoupon_amount() == null ? "0" : taobaoGuesChildtBean.getCoupon_amount().replace(".00", "") + "元劵");//10元券
        try {
            if (mContext instanceof SearchResultActivity) {
                // The estimate is commission_rate × rate ÷ 1,000,000 × price. For example, rate
                // "3000", setting 50 and price 15.00 give 0.15 × 15 = "预估赚:2.25".
                holder.setText(R.id.tx4, "预估赚:" + String.format("%.2f", Double.valueOf(taobaoGuesChildtBean.getCommission_rate()) * (SPUtils.getIntData(mContext, "rate", 0)) / 1000000 * Double.valueOf(realPrice.getText().toString().replace("￥", ""))));

            } else {
                holder.setText(R.id.tx4, "预估赚:" + taobaoGuesChildtBean.getCommission());
            }
        } catch (Exception e) {
            // A parse failure shows "预估赚0".
            holder.setText(R.id.tx4, "预估赚0");
        }

    }

}
