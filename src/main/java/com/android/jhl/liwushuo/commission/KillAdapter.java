/*
 * Draws one commission-list row for GroupCommissionActivity from a GroupCommModel list entry. Rows
 * with withdrawType 1 are commissions: they get a label chosen by commissionType, the order number
 * and a plus amount. Rows with withdrawType 2 are withdrawals: they get a fixed label, a work
 * order number in the phone field and a minus amount.
 */
package com.android.jhl.liwushuo.commission;

import android.text.TextUtils;
import android.view.View;

import com.android.jhl.R;
import com.android.jhl.liwushuo.model.GroupCommModel;
import com.android.jhl.liwushuo.utils.AppUtils;
import com.android.jhl.liwushuo.utils.ToastTools;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

class KillAdapter extends BaseQuickAdapter<GroupCommModel.DataBean.ListBean,BaseViewHolder> {

    public KillAdapter(List<GroupCommModel.DataBean.ListBean> data) {
        super(R.layout.adapter_group_commission, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, final GroupCommModel.DataBean.ListBean item) {
        helper.setText(R.id.tv_data,item.createTime);
        // Set on every bind so the copy button always copies the number the row currently bound
        // shows: the work order number of a withdrawal, otherwise the order number.
        helper.getView(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.setPrimaryClip(mContext,item.withdrawType == 2 ? item.correlationId : item.correlationOrderNumber);
                ToastTools.showLong(mContext,"复制成功！");
            }
        });
        // For a commissionType outside 1 to 5, no label is set, so a recycled row keeps the label
        // from its last bind.
        if(item.withdrawType == 1){//1.佣金提成,
            if(item.commissionType == 1){//#佣金类型(1.上级佣金,2:..上上级，合伙人佣金，）
                helper.setText(R.id.commissionType,"上级佣金");
            }else if(item.commissionType == 2){
                helper.setText(R.id.commissionType,"上上级佣金");
            }
            if(item.commissionType == 3){
                helper.setText(R.id.commissionType,"合伙人佣金");
            }
            if(item.commissionType == 4){
                helper.setText(R.id.commissionType,"超级合伙人佣金");
            }
            if(item.commissionType == 5){
                helper.setText(R.id.commissionType,"晒图佣金");
            }

            // In this adapter's view holder, true makes the view visible and false sets it to
            // gone; commission rows show the order number and hide the phone line.
            helper.setGone(R.id.tv_order_id,true);//相关订单号：
            helper.setText(R.id.tv_order_id,"淘宝订单号："+item.correlationOrderNumber);
            if(!TextUtils.isEmpty(item.phone))helper.setText(R.id.tv_phone,"（来自"+item.phone+"）");//来自：替换
            helper.setGone(R.id.tv_phone,false);
            helper.setText(R.id.tv_practicalIncome,"+￥"+AppUtils.getStringAfterTwo(item.practicalIncome));

        }else if(item.withdrawType == 2){//2.提现,
            helper.setText(R.id.commissionType,"佣金提现");
            // Withdrawal rows reuse the phone line to show the work order number and hide the
            // order number line.
            helper.setGone(R.id.tv_phone,true);
            helper.setText(R.id.tv_phone,"工单号："+ item.correlationId);
            // The amount is shown with a minus sign here and a plus sign for commissions,
            // formatted by AppUtils.getStringAfterTwo.
            helper.setText(R.id.tv_practicalIncome,"-￥"+ AppUtils.getStringAfterTwo(item.practicalIncome));
            helper.setGone(R.id.tv_order_id,false);
        }
    }
}
