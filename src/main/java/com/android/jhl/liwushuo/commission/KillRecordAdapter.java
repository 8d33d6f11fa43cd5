/*
 * Draws one withdrawal-record row for CommissionRecordActivity from a WithdrawModel list entry. It
 * fills the time, the amount with a minus sign, the payee and account, and a status line chosen by
 * getStatus.
 */
package com.android.jhl.liwushuo.commission;

import com.android.jhl.R;
import com.android.jhl.liwushuo.detail.WithdrawModel;
import com.android.jhl.liwushuo.utils.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class KillRecordAdapter extends BaseQuickAdapter<WithdrawModel.DataBean.ListBean,BaseViewHolder> {
    Map<String,String> mapOrderType = new HashMap();
    public KillRecordAdapter(List<WithdrawModel.DataBean.ListBean> data) {
        // Rows use the record layout and are bound over the caller's list, which the fragment
        // mutates and then notifies.
        super(R.layout.adapter_record_commission, data);
        mapOrderType.put("1","待审核");
        mapOrderType.put("2","审核成功");
        mapOrderType.put("3","审核失败");
        mapOrderType.put("4","已发放");
    }

    @Override
    protected void convert(BaseViewHolder helper, final WithdrawModel.DataBean.ListBean item) {
        helper.setText(R.id.tv_updateTime,item.getCreateTime());

        // getType() must be non-null, since equals is called on it directly.
        if(item.getType().equals("2")){//类型：
            helper.setText(R.id.tv_djCommissionBalance,"-￥"+ AppUtils.getStringAfterTwo(item.getWithdrawDeposit()));
        }else {
            helper.setText(R.id.tv_djCommissionBalance,"-￥"+ AppUtils.getStringAfterTwo(item.getWithdrawDeposit()));
        }

        helper.setText(R.id.tv_bankUsername,"收款人："+ item.getBankUsername());//收款人：
        helper.setText(R.id.tv_bankCard,"提现账号："+ item.getBankCard());//提现账号：

        // Status 1 to 4 each get a fixed message; any other value leaves the text from the row's
        // previous bind.
        if(item.getStatus() == 1){
            helper.setText(R.id.tv_yuji,"预计2-4天到账");
        }else if(item.getStatus() == 2){
            helper.setText(R.id.tv_yuji,"平台处理成功");
        }else if(item.getStatus() == 3){
            helper.setText(R.id.tv_yuji,"平台审核失败");
        }else if(item.getStatus() == 4){
            helper.setText(R.id.tv_yuji,"平台已发放");
        }
    }
}
