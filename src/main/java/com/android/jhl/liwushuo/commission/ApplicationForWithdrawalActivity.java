/*
 * Shows the withdrawable balance of one of two accounts, chosen by the "type" intent extra, and
 * asks the server to withdraw that whole balance. onCreate looks up the views, attaches the
 * listeners and then loads the details. Pull-to-refresh, a finished withdrawal and a finished
 * bank-card bind all reload through getWithdrawDetails, whose callback rewrites principalBalance,
 * the labels and the button background. The withdraw button is gated on state that only that
 * callback sets: principalBalance, the tv_see label text, and withdraDateilsModel, which
 * appWithdraw requires.
 */
package com.android.jhl.liwushuo.commission;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.android.jhl.R;
import com.android.jhl.base.BaseLwsActivity;
import com.android.jhl.liwushuo.dialog.BindBankCardDialog;
import com.android.jhl.liwushuo.http.ApiService;
import com.android.jhl.liwushuo.http.OkHttpUtil;
import com.android.jhl.liwushuo.model.CreateOrderModel;
import com.android.jhl.liwushuo.model.WithdraDateilsModel;
import com.android.jhl.liwushuo.model.callBack;
import com.android.jhl.liwushuo.utils.AppUtils;
import com.android.jhl.liwushuo.utils.ToastTools;
import com.android.jhl.liwushuo.utils.XClickUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApplicationForWithdrawalActivity extends BaseLwsActivity {
    TextView tv_tixian;
    TextView tv_tx_text;
    /**
     * Balance string of the selected account, empty until the first details response arrives; the
     * withdraw click sends it unchanged as the amount.
     */
    String principalBalance = "";
    /**
     * Set only by a details response that carried a non-empty bank card, so it can stay null; it
     * is handed to BindBankCardDialog and checked by appWithdraw.
     */
    WithdraDateilsModel withdraDateilsModel;
    SwipeRefreshLayout swipe_refresh;
    int type=2;//  2本金 3奖励佣金
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_application_withdraw);
        setTitle("我要提现");
        // initView must run first, because initClick attaches listeners to the views it finds and
        // the details callback reads swipe_refresh, tv_tixian and type.
        initView();
        initClick();
        getWithdrawDetails();
    }

    private void appWithdraw(int type, String principalBalance) {
        // Without loaded card details no request is sent and a retry toast is shown instead.
        if(withdraDateilsModel==null||withdraDateilsModel.getData()==null){
            ToastTools.showLong(ApplicationForWithdrawalActivity.this, "提现数据异常，稍后重试");
            return;
        }
        showProgressMum();
        // A new Retrofit instance is built for every call, on the shared client from OkHttpUtil.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example/")                //域名
                .addConverterFactory(GsonConverterFactory.create())
                .client(OkHttpUtil.getOkHttpClient(this))
                .build();

        ApiService.appWithdraw service = retrofit.create(ApiService.appWithdraw.class);
        Call<CreateOrderModel> call = service.get(AppUtils.getJUserId(this), type, principalBalance);
        call.enqueue(new Callback<CreateOrderModel>() {
            @Override
            public void onResponse(Call<CreateOrderModel> call, Response<CreateOrderModel> response) {
                try {
                    // The details are reloaded before the message is shown, whatever the response,
                    // so the balance on screen follows the server after every attempt.
                    getWithdrawDetails();
                    hideProgressMum();
                    if (response.body() != null) {
                        response.body().getCode();
                        // The server's message is shown for success and failure alike.
                        ToastTools.showLong(ApplicationForWithdrawalActivity.this, response.body().getMessage());
                    }
                } catch (Exception e) {
                    Log.e(">>>>", e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<CreateOrderModel> call, Throwable t) {
                t.printStackTrace();
                hideProgressMum();
                ToastTools.showShort(ApplicationForWithdrawalActivity.this, "请求失败，稍后重试");
            }
        });

    }

    public void getWithdrawDetails() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example/")                //域名
                .addConverterFactory(GsonConverterFactory.create())
                .client(OkHttpUtil.getOkHttpClient(this))
                .build();

        ApiService.appWithdrawDetails service = retrofit.create(ApiService.appWithdrawDetails.class);
        Call<WithdraDateilsModel> call = service.get(AppUtils.getJUserId(this));
        call.enqueue(new Callback<WithdraDateilsModel>() {
            @Override
            public void onResponse(Call<WithdraDateilsModel> call, Response<WithdraDateilsModel> response) {
                // The refresh spinner is stopped on both the success and the failure path, so a
                // failed pull-to-refresh does not keep spinning.
                if (swipe_refresh.isRefreshing()) {
                    swipe_refresh.setRefreshing(false);
                }
                if (response.body() != null && response.body().getData() != null) {
                    WithdraDateilsModel.DataBean dataBean = response.body().getData();
                    Log.e(">>>type>", type + "");
                    // Type 3 reads commissionBalance and any other type reads principalBalance;
                    // the two branches are otherwise identical.
                    if (type == 3) {
                        principalBalance = dataBean.getCommissionBalance() + "";
                        ((TextView) findViewById(R.id.tv_count1)).setText("余额：" + AppUtils.getStringAfterTwo(dataBean.getCommissionBalance()));
                        ((TextView) findViewById(R.id.tv_count2)).setText("￥" + AppUtils.getStringAfterTwo(dataBean.getCommissionBalance()));
                        ((TextView) findViewById(R.id.tv_yue)).setText("可提现余额" + AppUtils.getStringAfterTwo(dataBean.getCommissionBalance()) + "元");
                        // A zero balance gets the plain orange background and any other amount
                        // gets the "_selec" one; this is only visual, and the click handler checks
                        // for zero on its own.
                        if (AppUtils.parseDouble(dataBean.getCommissionBalance()) == 0) {
                            tv_tixian.setBackground(getResources().getDrawable(R.drawable.base_jhl_orange_bg));
                        } else {
                            tv_tixian.setBackground(getResources().getDrawable(R.drawable.base_jhl_orange_bg_selec));
                        }
                        Log.e(">>>principalBalance>", principalBalance + "");
                    } else {
                        principalBalance = dataBean.getPrincipalBalance() + "";
                        ((TextView) findViewById(R.id.tv_count1)).setText("余额：" + AppUtils.getStringAfterTwo(dataBean.getPrincipalBalance()));
                        ((TextView) findViewById(R.id.tv_count2)).setText("￥" + AppUtils.getStringAfterTwo(dataBean.getPrincipalBalance()));
                        ((TextView) findViewById(R.id.tv_yue)).setText("可提现余额" + AppUtils.getStringAfterTwo(dataBean.getPrincipalBalance()) + "元");
                        Log.e(">>>principalBalance>", principalBalance + "");
                        if (AppUtils.parseDouble(dataBean.getPrincipalBalance()) == 0) {
                            tv_tixian.setBackground(getResources().getDrawable(R.drawable.base_jhl_orange_bg));
                        } else {
                            tv_tixian.setBackground(getResources().getDrawable(R.drawable.base_jhl_orange_bg_selec));
                        }
                    }

                    // The "点击查看" text in tv_see marks a bound card: the withdraw click reads that
                    // label, and an empty label blocks withdrawing.
                    if (!TextUtils.isEmpty(dataBean.getBankCard())) {
                        ((TextView) findViewById(R.id.tv_idCard)).setText(dataBean.getBankCard());
                        ((TextView) findViewById(R.id.tv_see)).setText("点击查看");
                        // Stored only in this branch, so when no card is bound the field keeps its
                        // earlier value, which is null on the first load.
                        withdraDateilsModel = response.body();
                    } else {
                        ((TextView) findViewById(R.id.tv_idCard)).setText("点击设置银行卡");
                        ((TextView) findViewById(R.id.tv_see)).setText("");
                    }
                }
            }

            @Override
            public void onFailure(Call<WithdraDateilsModel> call, Throwable t) {
                t.printStackTrace();
                if (swipe_refresh.isRefreshing()) {
                    swipe_refresh.setRefreshing(false);
                }
            }
        });

    }

    private void initView() {
        tv_tixian = (TextView) findViewById(R.id.tv_tixian);
        tv_tx_text = findViewById(R.id.tv_tx_text);
        swipe_refresh = findViewById(R.id.swipe_refresh);
        // Requires extras with a "type" string; "1" selects the principal account (type 2) and any
        // other value selects the reward account (type 3).
        if(getIntent().getExtras().getString("type").equals("1")){
            tv_tx_text.setText("本金");
            type=2;
        }else{
            tv_tx_text.setText("奖励金");
            type=3;
        }
    }

    public void initClick() {
        // Pull-to-refresh simply repeats the details request.
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getWithdrawDetails();
            }
        });
        tv_tixian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Taps within 2000 ms of the last one are ignored, so one press cannot send two
                // withdrawals.
                if (!XClickUtil.isFastDoubleClick(arg0, 2000)) {
                    // The bound-card check reads the label that getWithdrawDetails writes, not the
                    // model.
                    if (TextUtils.isEmpty(((TextView) findViewById(R.id.tv_see)).getText().toString())) {
                        ToastTools.showLong(ApplicationForWithdrawalActivity.this, "请先绑定银行卡");
                        return;
                    }
                    // Blocks a zero amount; for example a principalBalance of "0.00" parses to 0
                    // and shows a toast.
                    if (AppUtils.parseDouble(principalBalance) == 0) {
                        ToastTools.showLong(ApplicationForWithdrawalActivity.this, "提现金额不能为0");
                        return;
                    }
                    // No amount is entered on this screen; the full balance string of the chosen
                    // account is sent.
                    appWithdraw(type, principalBalance);
                }
            }
        });
        findViewById(R.id.ll_see).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // A 1500 ms debounce keeps a double tap from opening two dialogs.
                if (!XClickUtil.isFastDoubleClick(arg0, 1500)) {
                    BindBankCardDialog bindBankCardDialog = new BindBankCardDialog();
                    bindBankCardDialog.setCallBack(new callBack() {
                        @Override
                        public void onClick(String t) {
                            //绑定结束
                            ToastTools.showLong(ApplicationForWithdrawalActivity.this, "银行卡绑定成功!");
                            bindBankCardDialog.dismiss();
                            // Reloading after the bind updates the card number and the tv_see
                            // label, and through them unlocks the withdraw button.
                            getWithdrawDetails();
                        }
                    });
                    // withdraDateilsModel may still be null here when no card is bound yet.
                    bindBankCardDialog.setData(withdraDateilsModel);
                    bindBankCardDialog.show(getSupportFragmentManager());
                }
            }
        });
    }


    /**
     * Only calls super; this screen acts on no result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
