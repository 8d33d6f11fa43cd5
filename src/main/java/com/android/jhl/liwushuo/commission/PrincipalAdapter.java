/*
 * Draws one row from a GroupCommModel list entry using the principal layout. It picks a label and
 * a signed amount from type and withdrawType. Type "2" is either a withdrawal (minus) or a goods
 * refund (plus). Type "3" is a reward credit. Any other type sets only the date.
 */
package com.android.jhl.liwushuo.commission;

import com.android.jhl.R;
import com.android.jhl.liwushuo.model.GroupCommModel;
import com.android.jhl.liwushuo.utils.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

class PrincipalAdapter extends BaseQuickAdapter<GroupCommModel.DataBean.ListBean,BaseViewHolder> {

    public PrincipalAdapter(List<GroupCommModel.DataBean.ListBean> data) {
        super(R.layout.adapter_principal_commission, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, final GroupCommModel.DataBean.ListBean item) {
        helper.setText(R.id.tv_data,item.createTime);//时间：
        // item.type must be non-null, since equals is called on it directly.
        if(item.type.equals("2")){//1获取佣金  2收货返款  3获取激励金  4获取积分

            // Within type "2", only withdrawType 2 counts as a withdrawal; every other value is
            // shown as a refund with a plus sign.
            if(item.withdrawType == 2){//#1.佣金提成,2.提现,
                helper.setText(R.id.commissionType,"提现");
                helper.setText(R.id.tv_practicalIncome,"-￥"+ AppUtils.getStringAfterTwo(item.practicalIncome));
            }else {
                helper.setText(R.id.commissionType,"收货返款");
                helper.setText(R.id.tv_practicalIncome,"+￥"+ AppUtils.getStringAfterTwo(item.practicalIncome));
            }

        }else if(item.type.equals("3")){
            helper.setText(R.id.commissionType,"获取奖励金");
            helper.setText(R.id.tv_practicalIncome,"+￥"+ AppUtils.getStringAfterTwo(item.practicalIncome));

        }
    }
}
