/*
 * Binds ShopMallGoodsBean items into a RecyclerView goods list through the zhy CommonAdapter. It
 * shows the image, name, optional description and price. The secondary price view is reused as a
 * gold "立即购买" label.
 */
package com.android.jhl.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.jhl.R;
import com.android.jhl.bean.ShopMallGoodsBean;
import com.android.jhl.utils.UIUtils;
import com.bumptech.glide.Glide;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 商品列表
 */

public class ShopMallGoodsRecyclerAdapter2 extends CommonAdapter<ShopMallGoodsBean> {
    Drawable drawable;

    public ShopMallGoodsRecyclerAdapter2(Context context, int layoutId, List<ShopMallGoodsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ShopMallGoodsBean bean, int position) {
        final ImageView image = holder.getView(R.id.image);
        Glide.with(mContext).load("" + bean.img).into(image);
        TextView name = holder.getView(R.id.title_child);
        name.setText(bean.goods_name);
        holder.setText(R.id.tv_smailtitle, bean.description);
        // commons-lang3 isEmpty is true for null or "". Visibility is set on every bind, so a
        // recycled row never keeps a stale state.
        holder.setVisible(R.id.tv_smailtitle,!StringUtils.isEmpty(bean.description));
        holder.setText(R.id.tx2, "￥" + bean.price);
        TextView price2 = holder.getView(R.id.tx2_2);
        // Here tx2_2 acts as the buy prompt, not as an original price, so it gets no
        // strike-through.
        price2.setText("立即购买");
        price2.setTextColor(UIUtils.getResources().getColor(R.color.gold));
    }

}
