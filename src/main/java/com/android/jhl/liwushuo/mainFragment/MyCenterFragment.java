/*
 * Shows the user's account page: once the view exists it fills in the invitation code, wires every
 * clickable row, and starts loading the figures. getData sends three independent requests
 * (withdraw details, team statistics and income statistics). Each one writes one or two TextViews
 * when its response arrives, in whatever order they come back, and pull-to-refresh simply calls
 * getData again. ButterKnife binds the view fields in onCreateView and clears them in
 * onDestroyView, so every callback that touches the layout first checks a bound field or
 * getView(). Several rows call methods on the host LwsActivity, so the fragment must live inside
 * that activity.
 */
package com.android.jhl.liwushuo.mainFragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.jhl.R;
import com.android.jhl.common.SPUtils;
import com.android.jhl.https.HttpUtils;
import com.android.jhl.liwushuo.LwsActivity;
import com.android.jhl.liwushuo.commission.AmountDetailActivity;
import com.android.jhl.liwushuo.commission.WithdrawActivity;
import com.android.jhl.liwushuo.http.ApiService;
import com.android.jhl.liwushuo.http.OkHttpUtil;
import com.android.jhl.liwushuo.model.MyIncomeModel;
import com.android.jhl.liwushuo.model.WithdraDateilsModel;
import com.android.jhl.liwushuo.team.MyTeamActivity;
import com.android.jhl.liwushuo.utils.AppUtils;
import com.android.jhl.liwushuo.utils.DataCenterManager;
import com.android.jhl.liwushuo.utils.KeyFlag;
import com.android.jhl.liwushuo.utils.ToastTools;
import com.android.jhl.liwushuo.utils.XClickUtil;
import com.android.jhl.my.MyShareUrlActivity;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 我的
 *
 */
public class MyCenterFragment extends Fragment {



    @BindView(R.id.tv_left)
    TextView tv_left;
    @BindView(R.id.tv_teamCount)
    TextView tv_teamCount;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.tv_team)
    TextView tv_team;
    @BindView(R.id.tv_jlmx)
    TextView tv_jlmx;
    @BindView(R.id.ll_tx)
    LinearLayout ll_tx;
    @BindView(R.id.ll_share)
    LinearLayout ll_share;
    @BindView(R.id.ll_lxkf)
    LinearLayout ll_lxkf;
    /**
     * The spinner is cleared only by the income-statistics callbacks, on either success or
     * failure, so the other two requests do not affect it.
     */
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    Unbinder unbinder;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jhl_my_center, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The same stored code is read again when the code is tapped, so the label and the copied
        // text come from one source.
        tv_code.setText(DataCenterManager.Instance().get(getActivity(), KeyFlag.code));
        // Listeners are wired here rather than in onCreateView because initListener uses
        // getView(), which only returns the inflated layout after onCreateView has returned.
        initListener();
        getData();
    }

    private void initListener() {
        tv_left.setOnClickListener(new View.OnClickListener() {
            // The cast throws ClassCastException if the fragment is hosted by any activity other
            // than LwsActivity; the same holds for the order-tab rows below.
            @Override
            public void onClick(View v) {
                ((LwsActivity) getActivity()).openHome();
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh repeats all three requests, and the spinner stays visible until the
                // income request completes.
                getData();
            }
        });
        tv_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //复制
                AppUtils.setPrimaryClip(getActivity(), DataCenterManager.Instance().get(getActivity(), KeyFlag.code));
                ToastTools.showLong(getActivity(), "已复制邀请码");
            }
        });

        tv_team.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), MyTeamActivity.class));
            }
        });
        ll_tx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), WithdrawActivity.class));
            }
        });
        ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), MyShareUrlActivity.class));
            }
        });
        ll_lxkf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.startMqActivity(getActivity(), AppUtils.getuUserPhone(getActivity()));
            }
        });

        tv_jlmx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The detail screen opens only when XClickUtil.isFastDoubleClick returns false for
                // this view, with 1500 passed as its second argument.
                if (!XClickUtil.isFastDoubleClick(view, 1500)) {
                    Intent intent = new Intent(getActivity(), AmountDetailActivity.class);
                    startActivity(intent);
                }

            }
        });
        // These six rows are not bound by ButterKnife and are looked up directly. Each asks
        // LwsActivity.setOrderTab to show an order tab: ll_all maps to 0, ll_tab1 to 1, ll_tab2 to
        // 2, ll_tab3 and ll_tab4 both to 3, and ll_tab5 to 4.
        getView().findViewById(R.id.ll_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((LwsActivity)getActivity()).setOrderTab(0);
            }
        });
        getView().findViewById(R.id.ll_tab1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((LwsActivity)getActivity()).setOrderTab(1);
            }
        });
        getView().findViewById(R.id.ll_tab2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((LwsActivity)getActivity()).setOrderTab(2);
            }
        });
        getView().findViewById(R.id.ll_tab3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((LwsActivity)getActivity()).setOrderTab(3);
            }
        });
        getView().findViewById(R.id.ll_tab4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((LwsActivity)getActivity()).setOrderTab(3);
            }
        });
        getView().findViewById(R.id.ll_tab5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((LwsActivity)getActivity()).setOrderTab(4);
            }
        });
    }

    private void getData() {
        // The withdraw-details request is started first, but nothing waits on it; all three calls
        // run in parallel.
        getWithdrawDetails();
        RequestParams mRequestParams = new RequestParams();
        // The user id comes from SPUtils under the key "uid" and falls back to an empty string
        // when nothing is stored.
        mRequestParams.add("uid", SPUtils.getStringData(getActivity(), "uid", ""));
        HttpUtils.post("https://api.giftshop.example/app.php?c=App&a=myTeamStatistics", mRequestParams, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // The response can arrive after onDestroyView has unbound the fields, so a null
                // field means there is no layout left to update.
                if (tv_teamCount == null) return;
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    Log.e(">>>", responseString + ">>>");
                    // The count is shown only when "status" equals 1; any other status leaves the
                    // previous text in place. A missing key or malformed body raises
                    // JSONException, which is printed and otherwise ignored.
                    if (jsonObject.getInt("status") == 1) {
                        jsonObject = new JSONObject(responseString).getJSONObject("result");
                        tv_teamCount.setText(jsonObject.getString("teamCount"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }
        });

        // A new Retrofit instance is built on each call, using the app's OkHttp client and a Gson
        // converter that maps the JSON body onto MyIncomeModel.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://app.giftshop.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(OkHttpUtil.getOkHttpClient(getActivity())).build();

        ApiService.incomeUserStat service = retrofit.create(ApiService.incomeUserStat.class);
        Call<MyIncomeModel> call = service.get(AppUtils.getJUserId(getActivity()));
        call.enqueue(new Callback<MyIncomeModel>() {
            @Override
            public void onResponse(Call<MyIncomeModel> call, Response<MyIncomeModel> response) {
                // A null field means the view was destroyed before the reply arrived. Only after
                // this check does getView() below return the live layout.
                if (mSwipeRefreshLayout == null) return;
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                Log.e(">>>", new Gson().toJson(response.body()));
                // Both balances are written only when the body and its data object are present;
                // otherwise the old values remain on screen.
                if (response.body() != null && response.body().getData() != null && getActivity() != null) {

                    ((TextView) getView().findViewById(R.id.tv_principalBalance1)).setText(response.body().getData().getRefundAll() + "");
                    ((TextView) getView().findViewById(R.id.tv_commissionBalance1)).setText(response.body().getData().getNoRefundAll() + "");

                }
            }

            @Override
            public void onFailure(Call<MyIncomeModel> call, Throwable t) {
                t.printStackTrace();
                // The spinner is stopped on failure as well, so a failed refresh does not leave it
                // spinning.
                if (mSwipeRefreshLayout == null) return;
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Fills the tv_commissionBalance label from the withdraw-details endpoint. getData calls it on
     * every load and refresh, and it is also public for callers outside the fragment.
     */
    public void getWithdrawDetails() {
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://app.giftshop.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(OkHttpUtil.getOkHttpClient(getActivity())).build();

        ApiService.appWithdrawDetails service = retrofit.create(ApiService.appWithdrawDetails.class);
        Call<WithdraDateilsModel> call = service.get(AppUtils.getJUserId(getActivity()));
        call.enqueue(new Callback<WithdraDateilsModel>() {
            @Override
            public void onResponse(Call<WithdraDateilsModel> call, Response<WithdraDateilsModel> response) {

                Log.e(">>>", new Gson().toJson(response.body()));
                // Here getView() is used as the guard, because this callback touches no bound
                // field. The balance passes through AppUtils.getStringAfterTwo before display.
                if (response.body() != null && response.body().getData() != null && getView() != null) {
                    ((TextView) getView().findViewById(R.id.tv_commissionBalance)).setText(AppUtils.getStringAfterTwo(response.body().getData().getCommissionBalance()) + "");
                }
            }

            @Override
            public void onFailure(Call<WithdraDateilsModel> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound fields are null, which is the condition the network callbacks
        // test before they update views.
        unbinder.unbind();
    }
}
