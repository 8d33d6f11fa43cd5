/*
 * Binds HaoDanBean items for the Taobao flash-sale list through BaseQuickAdapter, whose convert
 * gets no position. It loads the image and adds a Tmall or Taobao badge span to the title. It
 * fills the short title, final and original prices and the coupon amount, and shows an earning
 * estimate from tkmoney scaled by the stored "rate" setting.
 */
package com.android.jhl.adapter;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.jhl.R;
import com.android.jhl.bean.HaoDanBean;
import com.android.jhl.common.SPUtils;
import com.android.jhl.utils.VerticalImageSpan;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 列表适配器,淘宝抢购界面
 */

public class TaobaoQgAdapter extends BaseQuickAdapter<HaoDanBean, BaseViewHolder> {
    /**
     * Reassigned on every convert call and used only for the current row's badge.
     */
    Drawable drawable;

    DecimalFormat df = new DecimalFormat("0.00");

    public TaobaoQgAdapter(int layoutResId, @Nullable List<HaoDanBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HaoDanBean bean) {
        final ImageView image = holder.getView(R.id.image);
        // The "_310x310.jpg" suffix is appended to itempic to request that image size.
        Glide.with(mContext).load(bean.itempic + "_310x310.jpg").placeholder(R.drawable.no_banner).dontAnimate().into(image);
        SpannableString spannableString = new SpannableString("    " + bean.itemtitle);
        // shoptype "B" picks the Tmall badge, otherwise the Taobao badge is used.
        if ("B".equals(bean.shoptype)) {
            drawable = mContext.getResources().getDrawable(R.mipmap.label_tm);
        } else {
            drawable = mContext.getResources().getDrawable(R.mipmap.label_tb);
        }
        // Bounds must be set or the span draws nothing. The span below replaces the first of the
        // four leading spaces.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须设置图片大小，否则不显示
        //显示图片
        VerticalImageSpan span = new VerticalImageSpan(drawable);
        spannableString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView name = holder.getView(R.id.title_child);
        name.setText(spannableString);
        holder.setText(R.id.tx5, bean.itemshorttitle);
        holder.setText(R.id.tx2, "￥" + bean.itemendprice);//需优惠券抵扣后的价格
        TextView price2 = holder.getView(R.id.tx2_2);
        price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        price2.setText("原价:" + bean.itemprice);
        TextView coupon = holder.getView(R.id.tx3);
        // "10.00" becomes "10元". Values with other decimals keep them.
        coupon.setText(bean.couponmoney.replace(".00", "") + "元");//10元券
        // The estimate is tkmoney × (rate ÷ 100, rounded to two decimals) with two decimals, e.g.
        // tkmoney "3" and setting 50 give 3 × 0.50 = "预估值赚1.50". This line has no try/catch,
        // unlike the similar adapters.
        holder.setText(R.id.tx4, "预估值赚" + df.format(Double.valueOf(bean.tkmoney) * Double.parseDouble(df.format(SPUtils.getIntData(mContext, "rate", 0) / 100f))));


    }

}
