/*
 * Reads the four stored amounts once in initData into the money array, whose index matches the
 * tabs tv_one to tv_four. select(index) recolors the tabs and copies money[index] into the large
 * edtMoney field, while txtMayMoney and txtYe always show entries 2 and 3. A single ButterKnife
 * @OnClick method handles every tap: the tabs, back, team income, commission orders and the two
 * withdrawal buttons. The withdrawal buttons go to BindActivity when no user info or Alipay
 * account is known, and to PutForwardActivity otherwise.
 */
package com.android.jhl.activity;

import android.graphics.Color;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.jhl.CaiNiaoApplication;
import com.android.jhl.R;
import com.android.jhl.base.BaseActivity;
import com.android.jhl.bean.UserInfoBean;
import com.android.jhl.common.SPUtils;
import com.android.jhl.config.Constants;
import com.android.jhl.my.MyOrderActivity;
import com.android.jhl.my.PutForwardActivity;

/**
 * 收益：个人中心存下的累计收入、上月、本月收入与余额（SP my_money_one..my_money_four），
 * 四个标签切换大字显示的金额；团队收入、佣金明细（订单）与提现入口
 */
public class InComeActivity extends BaseActivity {
    @BindView(R.id.edt_money)
    TextView edtMoney;
    @BindView(R.id.txt_may_money)
    TextView txtMayMoney;
    @BindView(R.id.txt_today_money)
    TextView txtTodayMoney;
    @BindView(R.id.txt_ye)
    TextView txtYe;
    @BindView(R.id.txt_order_num)
    TextView txtOrderNum;
    @BindView(R.id.txt_pay_money)
    TextView txtPayMoney;
    @BindView(R.id.txt_actual_money)
    TextView txtActualMoney;
    @BindView(R.id.tv_one)
    TextView tv_one;
    @BindView(R.id.tv_two)
    TextView tv_two;
    @BindView(R.id.tv_three)
    TextView tv_three;
    @BindView(R.id.tv_four)
    TextView tv_four;
    @BindView(R.id.txt_sr)
    TextView txt_sr;

    /**
     * Indexes 0 to 3 follow the keys my_money_one to my_money_four and the tab order. money[3] is
     * also the balance passed on for withdrawal.
     */
    private final String[] money = new String[4];

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_in_come);
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.tv_title)).setText("收益");
    }

    @Override
    protected void initData() {
        String[] keys = {"my_money_one", "my_money_two", "my_money_three", "my_money_four"};
        for (int i = 0; i < keys.length; i++) {
            // A missing key shows "0.00" instead of an empty field.
            money[i] = SPUtils.getStringData(this, keys[i], "0.00");
        }
        txt_sr.setText(Constants.shouru);
        txtMayMoney.setText(money[2]);
        txtYe.setText(money[3]);
        // Opens on the first tab so edtMoney is filled before any tap; for example, the value from
        // my_money_one is highlighted and shown.
        select(0);
    }

    @Override
    protected void initListener() {
    }

    /** 大字显示第 index 个标签的金额 */
    private void select(int index) {
        TextView[] tabs = {tv_one, tv_two, tv_three, tv_four};
        for (int i = 0; i < tabs.length; i++) {
            // Each call resets all four tabs, so only the selected tab keeps the highlight color.
            tabs[i].setTextColor(i == index ? Color.parseColor("#FF4973") : Color.parseColor("#333333"));
        }
        edtMoney.setText(money[index]);
    }

    @OnClick({R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.tv_four, R.id.tv_left, R.id.tv_team,
            R.id.tv_commission, R.id.tv_put_yue, R.id.tv_put_forward})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_one:
                select(0);
                break;
            case R.id.tv_two:
                select(1);
                break;
            case R.id.tv_three:
                select(2);
                break;
            case R.id.tv_four:
                select(3);
                break;
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_team:
                openActivity(TeamInComeActivity.class);
                break;
            case R.id.tv_commission:
                openActivity(MyOrderActivity.class);
                break;
            case R.id.tv_put_yue:
            case R.id.tv_put_forward:
                UserInfoBean info = CaiNiaoApplication.getUserInfoBean();
                // info stays null until some screen calls CaiNiaoApplication.setUserInfoBean.
                // Without it, or without an Alipay account, both withdrawal buttons go to binding
                // first.
                if (info == null || info.user_msg.alipay_account == null) {
                    openActivity(BindActivity.class);
                    return;
                }
                // The balance string is passed on unchanged as the "balance" extra; for example,
                // "12.50" read from my_money_four.
                startActivity(new Intent(this, PutForwardActivity.class).putExtra("balance", money[3]));
                break;
            default:
                break;
        }
    }
}
