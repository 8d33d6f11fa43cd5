/*
 * Shows the user's two balances, principal and commission, and leads to the withdrawal screens.
 * Balances are fetched once when the screen starts and again each time it returns to the
 * foreground or is pulled down to refresh. A reply with data writes both values, formatted by
 * AppUtils.getStringAfterTwo, into the two count views. The two withdraw buttons each open
 * ApplicationForWithdrawalActivity with a different type extra, and the right-hand text of the
 * navigation bar opens AmountDetailActivity.
 */
package com.android.jhl.liwushuo.commission;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.android.jhl.R;
import com.android.jhl.base.BaseLwsActivity;
import com.android.jhl.liwushuo.http.ApiService;
import com.android.jhl.liwushuo.http.OkHttpUtil;
import com.android.jhl.liwushuo.model.WithdraDateilsModel;
import com.android.jhl.liwushuo.utils.AppUtils;
import com.android.jhl.liwushuo.utils.XClickUtil;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class WithdrawActivity extends BaseLwsActivity {

    TextView tv_tixian, tv_tixian2;
    SwipeRefreshLayout swipe_refresh;
    /**
     * initClick sets listeners on these fields, so this must run first; onCreate calls the two
     * methods in that order.
     */
    private void initView() {
        tv_tixian = (TextView)findViewById(R.id.tv_tixian);
        tv_tixian2= (TextView)findViewById(R.id.tv_tixian2);
        swipe_refresh= (SwipeRefreshLayout)findViewById(R.id.swipe_refresh);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means the balances are fetched again after coming back from a
        // withdrawal or detail screen, not only on first launch.
        getWithdrawDetails();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        // navigationBar is inherited from the base activity; its right-hand text becomes the entry
        // to the detail screen, wired up in initClick.
        navigationBar.rightTV.setText("提现明细");
        setTitle("提现");
        initView();
        initClick();

    }
    public void getWithdrawDetails() {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(OkHttpUtil.getOkHttpClient(this))
                .build();
        ApiService.appWithdrawDetails service = retrofit.create(ApiService.appWithdrawDetails.class);
        // The request carries only the user id; the reply contains both balances.
        Call<WithdraDateilsModel> call = service.get(AppUtils.getJUserId(this));
        call.enqueue(new Callback<WithdraDateilsModel>() {
            @Override
            public void onResponse(Call<WithdraDateilsModel> call, Response<WithdraDateilsModel> response) {
                // The spinner is stopped on both success and failure, and only if a
                // pull-to-refresh started it.
                if (swipe_refresh.isRefreshing()) swipe_refresh.setRefreshing(false);
                Log.e(">>>", new Gson().toJson(response.body()));
                // With a null body or null data, the views keep whatever values they already show.
                if (response.body() != null && response.body().getData() != null) {
                    ((TextView) findViewById(R.id.tv_count1)).setText(""+AppUtils.getStringAfterTwo(response.body().getData().getPrincipalBalance()));//本金
                    ((TextView) findViewById(R.id.tv_count2)).setText(""+AppUtils.getStringAfterTwo(response.body().getData().getCommissionBalance()));//佣金
                }
            }

            @Override
            public void onFailure(Call<WithdraDateilsModel> call, Throwable t) {
                t.printStackTrace();
                if (swipe_refresh.isRefreshing()) swipe_refresh.setRefreshing(false);
            }
        });
    }

    public void initClick() {
        tv_tixian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on this view within 1500 ms of an earlier one are ignored, so a double tap
                // opens only one screen.
                if (!XClickUtil.isFastDoubleClick(v, 1500)) {
                    Intent intent = new Intent(WithdrawActivity.this, ApplicationForWithdrawalActivity.class);
                    // The type is passed as the String "1"; the second button sends "2" to the
                    // same activity.
                    intent.putExtra("type", "1");
                    startActivity(intent);
                }
            }
        });

        tv_tixian2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!XClickUtil.isFastDoubleClick(v, 1500)) {
                    Intent intent = new Intent(WithdrawActivity.this, ApplicationForWithdrawalActivity.class);
                    intent.putExtra("type", "2");
                    startActivity(intent);
                }
            }
        });

        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh repeats the same request that onResume makes.
                getWithdrawDetails();
            }
        });

        navigationBar.rightTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!XClickUtil.isFastDoubleClick(v, 1500)) {
                    Intent intent = new Intent(WithdrawActivity.this, AmountDetailActivity.class);
                    startActivity(intent);
                }
            }
        });
    }
}
