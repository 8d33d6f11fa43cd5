/*
 * Binds each appeal reply entry to one row of the adapter_appeal_item layout; BaseQuickAdapter
 * calls convert once for each row it shows. A row shows who replied, the creation time and the
 * text. When the entry has a picture, the row also shows it, and tapping it opens the picture full
 * screen in ImageActivity.
 */
package com.android.jhl.liwushuo.question;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.android.jhl.R;
import com.android.jhl.liwushuo.model.AppealModel;
import com.android.jhl.liwushuo.user.ImageActivity;
import com.android.jhl.liwushuo.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

class AppealListAdapter extends BaseQuickAdapter<AppealModel.DataBean.AppealDetailsBean, BaseViewHolder> {

    public AppealListAdapter(List<AppealModel.DataBean.AppealDetailsBean> data) {
        super(R.layout.adapter_appeal_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AppealModel.DataBean.AppealDetailsBean item) {

        // Replier codes "1", "2" and "3" map to the user, merchant and platform labels; any other
        // code leaves tv_status as it was.
        if (item.getReplier().equals("1")) {
            helper.setText(R.id.tv_status, "用户");
        } else if (item.getReplier().equals("2")) {
            helper.setText(R.id.tv_status, "商家");
        } else if (item.getReplier().equals("3")) {
            helper.setText(R.id.tv_status, "平台");
        }

        helper.setText(R.id.tv_updateTime, item.getCreateTime());
        helper.setText(R.id.tv_content, item.getContent());

        ImageView imageView = helper.itemView.findViewById(R.id.iv_img);
        // Rows without a picture hide the image view, so it takes no space and gets no taps.
        if (!TextUtils.isEmpty(item.getContentImg())) {
            GlideUtils.load(mContext, item.getContentImg(), imageView);
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the picture address to ImageActivity under the "url" extra.
                Intent intent = new Intent(mContext, ImageActivity.class);
                intent.putExtra("url", item.getContentImg());
                mContext.startActivity(intent);
            }
        });
    }
}
