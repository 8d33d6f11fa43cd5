/*
 * Binds mall goods (ShopMallGoodsBean) into RecyclerView rows through the zhy CommonAdapter. It
 * shows the image, name, price and sales count, and clears the struck-through price view. The
 * button text depends on whether the item is a gift that grants membership rights.
 */
package com.android.jhl.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.jhl.R;
import com.android.jhl.bean.ShopMallGoodsBean;
import com.bumptech.glide.Glide;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 列表适配器
 */

public class ShopMallGoodsRecyclerAdapter extends CommonAdapter<ShopMallGoodsBean> {
    Drawable drawable;

    public ShopMallGoodsRecyclerAdapter(Context context, int layoutId, List<ShopMallGoodsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ShopMallGoodsBean bean, int position) {
        final ImageView image = holder.getView(R.id.image);
        // Prefixing "" turns img into a String before it goes to Glide.
        Glide.with(mContext).load("" + bean.img).dontAnimate().into(image);
        TextView name = holder.getView(R.id.title_child);
        name.setText(bean.goods_name);
        holder.setText(R.id.tx2, "￥" + bean.price);
        TextView price2 = holder.getView(R.id.tx2_2);
        price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        // This layout's struck-through price view is kept empty, since mall goods show only one
        // price.
        price2.setText("");
        holder.setText(R.id.tx5, "销量:" + bean.sales_volume);
        try {
            // Gift goods (is_gift_goods "Y") advertise the rights of group_name. Any other value
            // shows the plain buy label.
            if ("Y".equals(bean.is_gift_goods)) {
                // A custom_time of "0" means lifetime rights. Any other value is a day count, e.g.
                // "30" gives "30天" followed by the group name and "权益".
                if("0".equals(bean.custom_time)){
                    holder.setText(R.id.txt_buy, "享终生"+bean.group_name+"权益");
                }else {
                    holder.setText(R.id.txt_buy, bean.custom_time+"天"+bean.group_name+"权益");
                }
            } else {
                holder.setText(R.id.txt_buy, "购买商品");
            }
        } catch (Exception e) {
            // If anything in the label building throws, the row falls back to the plain buy label.
            holder.setText(R.id.txt_buy, "购买商品");
        }

    }

}
