/*
 * Adapts team-member records from TeamNewModel into item_team_detail rows for MyTeamActivity's
 * list. convert fills each row with the avatar loaded through Glide, with the app icon as
 * placeholder and error image. It also sets the nickname, or a masked ****** when that is empty,
 * and the uid.
 */
package com.android.jhl.liwushuo.team;

import android.text.TextUtils;
import android.widget.ImageView;

import com.android.jhl.R;
import com.android.jhl.bean.TeamNewModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

class TeamAdapter extends BaseQuickAdapter<TeamNewModel.ResultBean, BaseViewHolder> {
    public TeamAdapter(List<TeamNewModel.ResultBean> data) {
        super(R.layout.item_team_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamNewModel.ResultBean item) {
        // DiskCacheStrategy.ALL caches both the source and the resized image, and dontAnimate
        // skips the transition when recycled rows are rebound.
        Glide.with(mContext).load(item.getAvatar()).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.app_icon).placeholder(R.mipmap.app_icon).dontAnimate().into(new GlideDrawableImageViewTarget((ImageView) helper.getView(R.id.civ_head)));
        // TextUtils.isEmpty treats a null and an empty nickname alike, so both show the mask.
        if (TextUtils.isEmpty(item.getNickname())) {
            helper.setText(R.id.txt_name, "******");
        } else {
            helper.setText(R.id.txt_name, item.getNickname() + "");
        }
        helper.setText(R.id.txt_id, item.getUid());

    }

}
