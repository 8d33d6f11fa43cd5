/*
 * Shows a list of strings as rows of the adapter_buy_step layout, one row per item, setting each
 * string as that row's tv_title text.
 */
package com.android.jhl.liwushuo.gift;

import com.android.jhl.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

class KillCompleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public KillCompleAdapter(ArrayList<String> data) {
        super(R.layout.adapter_buy_step, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_title, item);
        int position = helper.getAdapterPosition();


    }

}
