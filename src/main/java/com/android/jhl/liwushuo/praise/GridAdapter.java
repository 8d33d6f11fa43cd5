/*
 * Binds a list of image URL strings into item_img cells and loads each with GlideUtils. Tapping a
 * cell opens TaskBigImgActivity with the whole list, a fixed title and the tapped position, so the
 * viewer can start at that image.
 */
package com.android.jhl.liwushuo.praise;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.android.jhl.R;
import com.android.jhl.activity.TaskBigImgActivity;
import com.android.jhl.liwushuo.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

class GridAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public GridAdapter( ArrayList imgList) {
        super(R.layout.item_img, imgList);
    }

    @Override
    protected void convert(final BaseViewHolder helper, String path) {

        GlideUtils.load(mContext, path, (ImageView) helper.getView(R.id.iv_img));

        helper.getView(R.id.iv_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The data is copied into a new ArrayList because putStringArrayListExtra needs
                // that type. getAdapterPosition is read at tap time, so it reflects the row's
                // current place rather than where it was when bound.
                ArrayList list = new ArrayList();
                for (int i = 0; i < getData().size(); i++) {
                    list.add(getData().get(i));
                }
                Intent intent = new Intent(mContext, TaskBigImgActivity.class);
                intent.putStringArrayListExtra("paths",  list);
                intent.putExtra("title", "图片");
                intent.putExtra("position", helper.getAdapterPosition());
                mContext.startActivity(intent);
            }
        });
    }
}
