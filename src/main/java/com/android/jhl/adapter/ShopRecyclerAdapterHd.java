/*
 * Binds HaoDanBean items into RecyclerView rows through the zhy CommonAdapter. The title carries a
 * Tmall or Taobao badge span. The row shows the short title, final and original prices and the
 * coupon amount. An earning estimate is computed from the final price, the commission percentage
 * and the stored "rate" setting.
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
import com.android.jhl.bean.HaoDanBean;
import com.android.jhl.common.SPUtils;
import com.android.jhl.utils.VerticalImageSpan;
import com.bumptech.glide.Glide;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 好单库 适配器
 */

public class ShopRecyclerAdapterHd extends CommonAdapter<HaoDanBean> {
    Drawable drawable;
    /**
     * Formats every estimate, and the rate factor, to two decimals.
     */
    DecimalFormat df = new DecimalFormat("0.00");

    public ShopRecyclerAdapterHd(Context context, int layoutId, List<HaoDanBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, HaoDanBean bean, int position) {
        final ImageView image = holder.getView(R.id.image);
        // A fixed "_310x310.jpg" suffix is appended to itempic before loading.
        Glide.with(mContext).load(bean.itempic + "_310x310.jpg").placeholder(R.drawable.no_banner).dontAnimate().into(image);
        SpannableString spannableString = new SpannableString("    " + bean.itemtitle);
        // shoptype "B" selects the Tmall badge, and anything else selects the Taobao one.
        if ("B".equals(bean.shoptype)) {
            drawable = mContext.getResources().getDrawable(R.mipmap.label_tm);
        } else {
            drawable = mContext.getResources().getDrawable(R.mipmap.label_tb);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须设置图片大小，否则不显示
        //显示图片
        VerticalImageSpan span = new VerticalImageSpan(drawable);
        // Covers the first of the four leading spaces so the badge takes its place. The bounds set
        // above are needed for it to draw.
        spannableString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView name = holder.getView(R.id.title_child);
        name.setText(spannableString);
        holder.setText(R.id.tx5, bean.itemshorttitle);
        holder.setText(R.id.tx2, "￥" + bean.itemendprice);//需优惠券抵扣后的价格
        TextView price2 = holder.getView(R.id.tx2_2);
        price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        price2.setText("原价:" + bean.itemprice);
        TextView coupon = holder.getView(R.id.tx3);
        // couponmoney is used directly with ".00" stripped, e.g. "10.00" gives "10元劵".
        coupon.setText(bean.couponmoney.replace(".00", "") + "元劵");//10元券
        try {
            // The estimate is itemendprice × tkrates ÷ 100 × (rate ÷ 100, rounded to two
            // decimals). For example, price "20", tkrates "10" and setting 50 give 2 × 0.50 =
            // "预估赚:1.00".
            holder.setText(R.id.tx4, "预估赚:" + df.format(Double.valueOf(bean.itemendprice) *Double.valueOf(bean.tkrates)/100*Double.parseDouble(df.format(SPUtils.getIntData(mContext, "rate", 0) / 100f))));

        } catch (Exception e) {
            // Any failure while parsing or computing shows "预估赚:0".
            holder.setText(R.id.tx4, "预估赚:0");
        }


    }

}
