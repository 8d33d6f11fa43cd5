/*
 * Lets the user fill in an external order number and the amount paid for the order whose id
 * arrives in the intent extra "orderId". initView binds the views, links the help button and
 * starts a five-second countdown on the submit button. The submit handler acts only once the
 * button text reads "提交", which the timer sets when it finishes, so nothing can be sent during the
 * countdown. A valid submission shows a progress indicator and sends the order id, number and
 * amount. A reply with code 10000 closes the GiftDetailActivity instance held in its static field
 * and then this screen.
 */
package com.android.jhl.liwushuo.gift;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.android.jhl.R;
import com.android.jhl.base.BaseLwsActivity;
import com.android.jhl.liwushuo.http.ApiService;
import com.android.jhl.liwushuo.http.OkHttpUtil;
import com.android.jhl.liwushuo.model.CreateOrderModel;
import com.android.jhl.liwushuo.utils.AppUtils;
import com.android.jhl.liwushuo.utils.ToastTools;
import com.android.jhl.liwushuo.utils.XClickUtil;
import com.google.gson.Gson;
import com.lljjcoder.style.citylist.Toast.ToastUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SubmitOrderIdActivity extends BaseLwsActivity {
    /**
     * Order number input and paid amount input.
     */
    EditText et_dindanhao, et_zhifujine;
    /**
     * tv_submit's text doubles as the countdown display and as the gate the submit listener
     * checks.
     */
    TextView tv_submit, tv_order_copy;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_submit_order_id);
        setTitle("回填订单号");
        navigationBar.rightTV.setText("回填教程");
        initView();
        // Must come after initView, which assigns tv_order_copy; before that the field is null.
        tv_order_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only clipboard text that AppUtils.isNumeric accepts is pasted, then focus moves
                // to the amount field and the soft keyboard is toggled so the amount can be typed
                // next.
                if (AppUtils.isNumeric(AppUtils.getPasteString(SubmitOrderIdActivity.this))) {
                    et_dindanhao.setText(AppUtils.getPasteString(SubmitOrderIdActivity.this));
                    et_zhifujine.setFocusable(true);
                    et_zhifujine.setFocusableInTouchMode(true);
                    et_zhifujine.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                } else {
                    ToastUtils.showLongToast(SubmitOrderIdActivity.this, "异常格式，订单号为数字");
                }
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any other text means the countdown is still running, so taps are ignored without
                // a message.
                if (!tv_submit.getText().toString().equals("提交"))
                    return;
                if (TextUtils.isEmpty(et_dindanhao.getText().toString())) {
                    ToastTools.showLong(SubmitOrderIdActivity.this, "请输入订单号");
                    return;
                }
                // Requires at least 6 characters: "12345" is rejected and "123456" passes.
                if (et_dindanhao.getText().toString().length() < 6) {
                    ToastTools.showLong(SubmitOrderIdActivity.this, "订单号位数大于6位");
                    return;
                }
                if (TextUtils.isEmpty(et_zhifujine.getText().toString())) {
                    ToastTools.showLong(SubmitOrderIdActivity.this, "请输支付金额");
                    return;
                }
                // The zero and negative checks both depend on AppUtils.parseDouble; each returns
                // before the request, so only a positive amount gets past them.
                if (AppUtils.parseDouble(et_zhifujine.getText().toString()) == 0) {
                    ToastTools.showLong(SubmitOrderIdActivity.this, "支付金额不能为0");
                    return;
                }
                if (AppUtils.parseDouble(et_zhifujine.getText().toString()) < 0) {
                    ToastTools.showLong(SubmitOrderIdActivity.this, "支付金额不能为负数");
                    return;
                }
                // The 3000 ms repeat-tap check runs only after all validation passes, so taps
                // rejected above never reach it.
                if(XClickUtil.isFastDoubleClick(v,3000))
                    return;

                // The progress indicator shown here is hidden in both onResponse and onFailure,
                // including when the body is null.
                showProgressMum();
                OkHttpClient client = new OkHttpClient.Builder()
                        .connectionPool(new ConnectionPool(5, 1, TimeUnit.SECONDS))
                        .addInterceptor(new Interceptor() {
                            @Override
                            public Response intercept(Chain chain) throws IOException {
                                Request request = chain.request().newBuilder()
                                        .addHeader("ABTOKEN", AppUtils.getToken(SubmitOrderIdActivity.this))
                                        .build();
                                Log.e(">>>>request",request.toString());
                                return chain.proceed(request);
                            }
                        }).build();

                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl("https://order-api.example/")
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(OkHttpUtil.getOkHttpClient(SubmitOrderIdActivity.this)).build();
                ApiService.submitOrderSn service = retrofit.create(ApiService.submitOrderSn.class);
                Log.e(">>>>>>", getIntent().getStringExtra("orderId") + "  " + et_dindanhao.getText().toString() + "  " + et_zhifujine.getText().toString());
                // The amount is parsed to a float and concatenated with an empty string, so a
                // value of 10 is sent as "10.0" and 12.5 as "12.5".
                Call<CreateOrderModel> call = service.get(getIntent().getStringExtra("orderId"), et_dindanhao.getText().toString(), AppUtils.parseFloat(et_zhifujine.getText().toString()) + "");

                call.enqueue(new retrofit2.Callback<CreateOrderModel>() {
                    @Override
                    public void onResponse(Call<CreateOrderModel> call, retrofit2.Response<CreateOrderModel> response) {
                        hideProgressMum();
                        Log.e(">>>>submitOrderSn", new Gson().toJson(response.body()));
                        if (response.body() == null)
                            return;
                        // The server's data text is toasted before the code is checked, so it also
                        // appears when the submission is refused.
                        ToastTools.showLong(SubmitOrderIdActivity.this, response.body().getData());
                        // Code 10000 is the success case; any other code leaves this screen open
                        // so the user can correct and submit again.
                        if (response.body().getCode() == 10000) {
                            ToastTools.showLong(SubmitOrderIdActivity.this, "提交成功");
                            // The detail screen is finished through its static reference, and the
                            // field is cleared so it no longer points at a finished activity; any
                            // exception there is ignored so this screen still finishes.
                            if (GiftDetailActivity.giftDetailActivity != null) {
                                try {
                                    GiftDetailActivity.giftDetailActivity.finish();
                                    GiftDetailActivity.giftDetailActivity = null;

                                } catch (Exception e) {

                                }
                            }
                            finish();
                        }

                    }

                    @Override
                    public void onFailure(Call<CreateOrderModel> call, Throwable t) {
                        t.printStackTrace();
                        hideProgressMum();
                        ToastTools.showShort(SubmitOrderIdActivity.this, "请求失败，稍后重试");
                    }
                });

            }
        });
    }
    private void initView() {
        et_dindanhao = (EditText) findViewById(R.id.et_dindanhao);
        et_zhifujine = (EditText) findViewById(R.id.et_zhifujine);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_order_copy = (TextView) findViewById(R.id.tv_order_copy);
        // The right text button opens the backfill tutorial page in the in-app web view, with the
        // same 1500 ms repeat-tap guard.
        navigationBar.rightTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!XClickUtil.isFastDoubleClick(v,1500))
                    AppUtils.toNomalH5Activity(SubmitOrderIdActivity.this, "http://help.example/Public/huitianjiaocheng/index.html", "回填教程", 11);
            }
        });
        // Counts down 5000 ms in 1000 ms steps; millisUntilFinished / 1000 + 1 rounds the seconds
        // left upward, so 4998 ms shows "5S" and 998 ms shows "1S".
        CountDownTimer timer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_submit.setText("务必再核实好金额" + (millisUntilFinished / 1000 + 1) + "S");
            }

            @Override
            public void onFinish() {
                // Highlights the button and sets the exact text the submit listener checks for,
                // which unlocks submission.
                tv_submit.setBackgroundColor(getResources().getColor(R.color.btn_gaoliang));
                tv_submit.setText("提交");
            }
        };
        timer.start();
    }
}
