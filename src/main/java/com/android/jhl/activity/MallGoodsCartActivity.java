/*
 * Shows the cart list handed in by the caller and keeps a running points total. Selection state
 * lives in each bean's ischeck flag, so the adapter's convert, the row click and the select-all
 * toggle all read and write the same objects. Every change goes through showTotal, which
 * recomputes the sum, refreshes the select-all icon and redraws the list. The list and adapter are
 * built in initData, which must run before showTotal or any click.
 */
package com.android.jhl.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.jhl.R;
import com.android.jhl.base.BaseActivity;
import com.android.jhl.bean.MallGoodsCarListBean;
import com.android.jhl.utils.StringUtils;
import com.bumptech.glide.Glide;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 积分商品购物车：Intent 的 "list"（ArrayList&lt;MallGoodsCarListBean&gt;）中的商品。点一行勾选/取消，全选勾选全部或全部取消，
 * 合计是勾选商品的抵扣积分 × 数量。没有接口可下单，结算（jifengoodcart_button）不做事；返回关闭本页
 */
public class MallGoodsCartActivity extends BaseActivity {
    TextView tv_alljifen;
    TextView tv_title;
    TextView tv_left;
    ImageView iv_allcheck;
    ListView listView;
    /**
     * Starts empty and is replaced by the intent's list when one is given, so a missing extra
     * shows an empty cart with a total of 0.
     */
    private List<MallGoodsCarListBean> goods = new ArrayList<>();
    private CommonAdapter<MallGoodsCarListBean> adapter;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_mall_goods_cart);
        ButterKnife.bind(this);
        tv_title.setText("购物车");
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initData() {
        if (getIntent().getSerializableExtra("list") != null) {
            // The caller must put a list of MallGoodsCarListBean under "list"; the generic type
            // cannot be checked at this point.
            goods = (List<MallGoodsCarListBean>) getIntent().getSerializableExtra("list");
        }
        adapter = new CommonAdapter<MallGoodsCarListBean>(this, R.layout.item_mall_cart, goods) {
            @Override
            protected void convert(ViewHolder holder, MallGoodsCarListBean bean, int position) {
                ((ImageView) holder.getView(R.id.iv_check)).setImageResource(checkImage(bean.ischeck));
                Glide.with(mContext).load("" + bean.img).placeholder(R.drawable.no_banner).into((ImageView) holder.getView(R.id.image));
                holder.setText(R.id.title_child, bean.goods_name);
                holder.setText(R.id.txt_sku, bean.sku_str);
                holder.setText(R.id.tx2, "￥" + bean.price);
                holder.setText(R.id.txt_num, "x" + bean.goods_num);
                holder.setText(R.id.txt_point, "可抵" + bean.deduction_point + "积分");
            }
        };
        listView.setAdapter(adapter);
        showTotal();
    }

    @Override
    protected void initListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggles the bean rather than the row view, so the mark stays correct when rows
                // are recycled; showTotal then redraws the list.
                goods.get(position).ischeck = !goods.get(position).ischeck;
                showTotal();
            }
        });
    }

    private static int checkImage(boolean checked) {
        return checked ? R.drawable.bg_check_shape : R.drawable.bg_check_no_shape;
    }

    private boolean allChecked() {
        for (MallGoodsCarListBean bean : goods) {
            if (!bean.ischeck) {
                return false;
            }
        }
        // An empty cart never counts as all checked. Its select-all icon stays unchecked, and a
        // select-all tap has no items to change.
        return !goods.isEmpty();
    }

    /** 合计勾选商品的积分，刷新勾选标记 */
    private void showTotal() {
        double total = 0;
        for (MallGoodsCarListBean bean : goods) {
            if (bean.ischeck) {
                // For example, deduction_point "50" with goods_num "2" adds 100 to the total.
                total += StringUtils.doStringToDouble(bean.deduction_point) * StringUtils.doStringToDouble(bean.goods_num);
            }
        }
        // The 0.## pattern drops trailing zeros and keeps at most two decimals: 100.0 prints as
        // 100, 12.5 as 12.5 and 3.456 as 3.46.
        tv_alljifen.setText("合计：" + new DecimalFormat("0.##").format(total) + "积分");
        iv_allcheck.setImageResource(checkImage(allChecked()));
        adapter.notifyDataSetChanged();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.jifengoodcart_allischeck:
                // If every item is checked, the tap clears them all. Otherwise, even when only
                // some are checked, it checks them all.
                boolean check = !allChecked();
                for (MallGoodsCarListBean bean : goods) {
                    bean.ischeck = check;
                }
                showTotal();
                break;
            default:
                break;
        }
    }
}
