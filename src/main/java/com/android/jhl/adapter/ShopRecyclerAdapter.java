/*
 * Binds Taobao product rows (TaobaoGuestBean.TaobaoGuesChildtBean) through the zhy CommonAdapter.
 * The title gets a leading Tmall or Taobao badge via an image span. The row shows the couponed
 * price, original price, coupon amount, sales and a reward amount. In SearchResultActivity and
 * HaoWuActivity the reward is worked out from the commission rate, a stored "rate" setting and the
 * price already written to the row. In other contexts the bean's commission is shown as is.
 */
package com.android.jhl.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.jhl.R;
import com.android.jhl.activity.HaoWuActivity;
import com.android.jhl.activity.SearchResultActivity;
import com.android.jhl.bean.TaobaoGuestBean;
import com.android.jhl.common.SPUtils;
import com.android.jhl.utils.StringUtils;
import com.android.jhl.utils.VerticalImageSpan;
import com.bumptech.glide.Glide;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 列表适配器
 */

public class ShopRecyclerAdapter extends CommonAdapter<TaobaoGuestBean.TaobaoGuesChildtBean> {
    /**
     * drawable and spannableString are rebuilt on every convert call and only act as scratch space
     * for the current row.
     */
    Drawable drawable;
    SpannableString spannableString;

    public ShopRecyclerAdapter(Context context, int layoutId, List<TaobaoGuestBean.TaobaoGuesChildtBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, TaobaoGuestBean.TaobaoGuesChildtBean taobaoGuesChildtBean, int position) {
        final ImageView image = holder.getView(R.id.image);
        Glide.with(mContext).load(taobaoGuesChildtBean.getPict_url()).placeholder(R.mipmap.icon_defult_boy).dontAnimate().into(image);
        // Four leading spaces reserve room in the title: the span below replaces the first of them
        // with the badge.
        spannableString = new SpannableString("    " + taobaoGuesChildtBean.getTitle());
        // user_type "1" selects the Tmall badge, and any other value, including null, selects the
        // Taobao badge.
        if ("1".equals(taobaoGuesChildtBean.getUser_type())) {
            drawable = mContext.getResources().getDrawable(R.mipmap.label_tm);
        } else {
            drawable = mContext.getResources().getDrawable(R.mipmap.label_tb);
        }
        // A drawable without bounds has zero size and would not render inside the span.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须设置图片大小，否则不显示
        //显示图片
        VerticalImageSpan span = new VerticalImageSpan(drawable);
        // The span covers only character 0. SPAN_EXCLUSIVE_EXCLUSIVE keeps it from growing if text
        // is inserted at its edges.
        spannableString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView name = holder.getView(R.id.title_child);
        name.setText(spannableString);
        // The couponed price is zk_final_price minus coupon_amount with two decimals, e.g. "19.90"
        // − "5" gives "￥14.90".
        holder.setText(R.id.tx2, "￥" + String.format("%.2f", StringUtils.doStringToDouble(taobaoGuesChildtBean.getZk_final_price()) - StringUtils.doStringToDouble(taobaoGuesChildtBean.getCoupon_amount())));//需优惠券抵扣后的价格
        TextView price2 = holder.getView(R.id.tx2_2);
        price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        price2.setText("原价:￥" + taobaoGuesChildtBean.getZk_final_price());
        TextView coupon = holder.getView(R.id.tx3);
        // This is the same tx2 view written above. Its text is read back for the reward, so the
        // price line must be set before the reward is computed.
        TextView realPrice = holder.getView(R.id.tx2);
        coupon.setText((taobaoGuesChildtBean.getCoupon_amount() == null ? "0" : taobaoGuesChildtBean.getCoupon_amount().replace(".00", "")) + "元");
        try {
            // The reward is commission_rate × rate ÷ 1,000,000 × the couponed price. For example,
            // rate "2000" with setting 50 and price 14.90 gives 0.1 × 14.90 = "奖1.49元".
            if (mContext instanceof SearchResultActivity || mContext instanceof HaoWuActivity) {
                holder.setText(R.id.tx4, "奖" + String.format("%.2f", Double.valueOf(taobaoGuesChildtBean.getCommission_rate()) * (SPUtils.getIntData(mContext, "rate", 0)) / 1000000 * Double.valueOf(realPrice.getText().toString().replace("￥", ""))) + "元");
            } else {
                holder.setText(R.id.tx4, "奖" + taobaoGuesChildtBean.getCommission() + "元");
            }
        } catch (Exception e) {
            // A parse failure, for example on a null or non-numeric rate or commission, shows
            // "奖0元".
            holder.setText(R.id.tx4, "奖0元");
        }

        holder.setText(R.id.tx5, "已售:" + taobaoGuesChildtBean.getVolume());

    }

}
