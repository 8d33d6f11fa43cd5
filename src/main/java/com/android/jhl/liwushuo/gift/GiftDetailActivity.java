/*
 * Shows the order steps for one gift task and lets the user paste-check a product link, read the
 * ordering rules and report back the order number and the amount paid. Every request carries the
 * "orderId" extra from the launching Intent. onCreate binds the views, wires the click handlers
 * and asks for the task details. The task-detail response is stored in taskGiftModel, which later
 * sets the open-button label and decides what the countdown in showDialogMsg copies or opens. All
 * server calls are enqueued through Retrofit, so results arrive in callbacks that update the
 * screen or move to another activity.
 */
package com.android.jhl.liwushuo.gift;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.jhl.R;
import com.android.jhl.base.BaseLwsActivity;
import com.android.jhl.liwushuo.LwsActivity;
import com.android.jhl.liwushuo.detail.ProductDetailsPreviewActivity;
import com.android.jhl.liwushuo.dialog.MsgDialog;
import com.android.jhl.liwushuo.dialog.MsgRedDialog;
import com.android.jhl.liwushuo.http.ApiService;
import com.android.jhl.liwushuo.http.OkHttpUtil;
import com.android.jhl.liwushuo.mainFragment.MyOrderFragment;
import com.android.jhl.liwushuo.model.CreateOrderModel;
import com.android.jhl.liwushuo.model.TaskGiftModel;
import com.android.jhl.liwushuo.model.TbLinkModel;
import com.android.jhl.liwushuo.utils.AppUtils;
import com.android.jhl.liwushuo.utils.GlideUtils;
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

public class GiftDetailActivity extends BaseLwsActivity {

    /**
     * Holds the most recently created instance; it is assigned in onCreate and never cleared here.
     */
    public static GiftDetailActivity giftDetailActivity;
    EditText edTbLink, et_dindanhao, et_zhifujine;
    TextView tvYzll;
    TextView tv_submit, tv_order_copy, tv_open_tb;
    /**
     * Kept as a field so the CountDownTimer callbacks in showDialogMsg can relabel and dismiss the
     * same dialog they were started with.
     */
    MsgRedDialog mdialog;
    /**
     * Request code that onActivityResult matches before reloading the task details.
     */
    private final int SELECT_PIC_BY_APPEAL = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before initView, because findViewById returns null until the
        // layout is inflated. initView must run before initClick, which calls setOnClickListener
        // on the fields initView fills.
        giftDetailActivity = this;
        setContentView(R.layout.activity_gift_detail);
        setTitle("下单流程");
        navigationBar.setRightImageDrawable();

        initView();
        initClick();

        // The try only covers exceptions thrown while the request is being built and enqueued;
        // network and parse failures arrive later in the callback's onFailure instead.
        try {
            getSelectParticulars();
        } catch (Exception e) {
            ToastTools.showLong(this, "数据异常，请稍后重试");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppUtils.newPlainText(this);
    }

    private void initClick() {

        // Forwards the three ids from this activity's own Intent unchanged; any extra that is
        // absent is passed on as null.
        findViewById(R.id.tv_pieview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (XClickUtil.isFastDoubleClick(v, 1500)) {
                    return;
                }
                Intent intent = new Intent(GiftDetailActivity.this, ProductDetailsPreviewActivity.class);
                intent.putExtra("orderId", getIntent().getStringExtra("orderId"));
                intent.putExtra("giftId", getIntent().getStringExtra("giftId"));
                intent.putExtra("taskId", getIntent().getStringExtra("taskId"));
                startActivity(intent);
            }
        });
        // Asks the user to confirm that payment is complete before leaving for the order-number
        // screen. finish() runs before startActivity, so this screen is not left on the back
        // stack, and getIntent() is still readable because finish only schedules the close.
        findViewById(R.id.tv_submit_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (XClickUtil.isFastDoubleClick(view, 1500)) {
                    return;
                }
                MsgDialog msgDialog = new MsgDialog(GiftDetailActivity.this);
                msgDialog.setContent("请务必确保已经完成付款后再回填订单编号和实付金额。" +
                        "避免商家因订单未付款或回填金额不符将订单审核失效。" +
                        "谢谢配合！");
                msgDialog.setOkText("确认");
                msgDialog.setOnOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(GiftDetailActivity.this, SubmitOrderIdActivity.class);
                        intent.putExtra("orderId", getIntent().getStringExtra("orderId"));
                        finish();
                        startActivity(intent);
                    }
                });
                msgDialog.show();

            }
        });

        findViewById(R.id.rl_kf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (XClickUtil.isFastDoubleClick(view, 1500)) {
                    return;
                }
                AppUtils.startMqActivity(GiftDetailActivity.this, AppUtils.getuUserPhone(GiftDetailActivity.this));
            }
        });
        navigationBar.setRightImageView(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (XClickUtil.isFastDoubleClick(view, 1500)) {
                    return;
                }
                AppUtils.startMqActivity(GiftDetailActivity.this, AppUtils.getuUserPhone(GiftDetailActivity.this));
            }
        });
        // Checks run in order and stop at the first failure: the order number must be non-empty
        // and at least 6 characters, and the amount must be non-empty. The double-click guard is
        // checked only after input passes, and the progress indicator is shown only once a request
        // is actually about to be sent.
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (TextUtils.isEmpty(et_dindanhao.getText().toString())) {
                    ToastTools.showLong(GiftDetailActivity.this, "请输入订单号");
                    return;
                }
                if (et_dindanhao.getText().toString().length() < 6) {
                    ToastTools.showLong(GiftDetailActivity.this, "订单号位数大于6位");
                    return;
                }
                if (TextUtils.isEmpty(et_zhifujine.getText().toString())) {
                    ToastTools.showLong(GiftDetailActivity.this, "请输支付金额");
                    return;
                }

                if (XClickUtil.isFastDoubleClick(view, 1500)) {
                    return;
                }
                GiftDetailActivity.this.showProgressMum();
                OkHttpClient client = new OkHttpClient.Builder()
                        .connectionPool(new ConnectionPool(5, 1, TimeUnit.SECONDS))
                        .addInterceptor(new Interceptor() {
                            @Override
                            public Response intercept(Chain chain) throws IOException {
                                Request request = chain.request().newBuilder()
                                        .addHeader("ABTOKEN", AppUtils.getToken(GiftDetailActivity.this))
                                        .build();
                                Log.e(">>>>request", request.toString());
                                return chain.proceed(request);
                            }
                        })
                        .build();
                // The call goes through the client returned by OkHttpUtil.getOkHttpClient; Gson
                // converts the JSON body into CreateOrderModel.
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl("https://api.example/")
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(OkHttpUtil.getOkHttpClient(GiftDetailActivity.this))
                        .build();
                ApiService.submitOrderSn submitOrderSn = retrofit.create(ApiService.submitOrderSn.class);
                Log.e(">>>>>>", getIntent().getStringExtra("orderId") + "  " + et_dindanhao.getText().toString()
                        + "  " + et_zhifujine.getText().toString());
                // The amount text is parsed with AppUtils.parseFloat and turned back into text by
                // concatenating with "", so the server receives the parsed number's string form
                // rather than the raw input.
                submitOrderSn.get(getIntent().getStringExtra("orderId"), et_dindanhao.getText().toString()
                        , AppUtils.parseFloat(et_zhifujine.getText().toString()) + "")
                        .enqueue(new retrofit2.Callback<CreateOrderModel>() {
                            @Override
                            public void onResponse(Call<CreateOrderModel> call, retrofit2.Response<CreateOrderModel> response) {
                                // The progress indicator is hidden first so it never stays up,
                                // whatever the body holds. A null body ends the handler with no
                                // message.
                                GiftDetailActivity.this.hideProgressMum();
                                Log.e(">>>>submitOrderSn", new Gson().toJson(response.body()));
                                if (response.body() != null) {
                                    // The server's message is shown for any non-null body, whether
                                    // or not the code means success.
                                    ToastTools.showLong(GiftDetailActivity.this, response.body().getMessage());
                                    // Only code 10000 counts as success. CLEAR_TOP with SINGLE_TOP
                                    // brings an existing LwsActivity forward, removes the
                                    // activities above it and delivers the tab index to it,
                                    // instead of stacking a new copy; this screen then closes.
                                    if (response.body().getCode() == 10000) {
                                        Intent intent = new Intent(GiftDetailActivity.this, LwsActivity.class).putExtra("orderTab", MyOrderFragment.currentTab)
                                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        startActivity(intent);
                                        GiftDetailActivity.this.finish();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<CreateOrderModel> call, Throwable t) {
                                t.printStackTrace();
                                GiftDetailActivity.this.hideProgressMum();
                                ToastTools.showShort(GiftDetailActivity.this, "请求失败，稍后重试");
                            }
                        });
            }
        });
        findViewById(R.id.tv_open_tb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (XClickUtil.isFastDoubleClick(view, 1500)) {
                    return;
                }

                showDialogMsg();
            }
        });

        // Pastes from the clipboard only when AppUtils.isNumeric accepts the text; otherwise the
        // field keeps its contents and a format warning is shown.
        tv_order_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isNumeric(AppUtils.getPasteString(GiftDetailActivity.this))) {
                    et_dindanhao.setText(AppUtils.getPasteString(GiftDetailActivity.this));
                } else {
                    ToastUtils.showLongToast(GiftDetailActivity.this, "异常格式，订单号为数字");
                }
            }
        });
        // The clipboard text is written into the link field before the empty check, so an empty
        // clipboard also clears any link already typed.
        tvYzll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                edTbLink.setText(AppUtils.getPasteString(GiftDetailActivity.this));

                if (TextUtils.isEmpty(edTbLink.getText().toString())) {
                    ToastTools.showLong(GiftDetailActivity.this, "请粘贴商品链接");
                    return;
                }

                OkHttpClient client = new OkHttpClient.Builder()
                        .connectionPool(new ConnectionPool(5, 1, TimeUnit.SECONDS))
                        .addInterceptor(new Interceptor() {
                            @Override
                            public Response intercept(Chain chain) throws IOException {
                                Request request = chain.request().newBuilder()
                                        .addHeader("ABTOKEN", AppUtils.getToken(GiftDetailActivity.this))
                                        .build();
                                return chain.proceed(request);
                            }
                        })
                        .build();
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl("https://api.example/")
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(OkHttpUtil.getOkHttpClient(GiftDetailActivity.this))
                        .build();
                ApiService.selectGouGouLink selectorGouGouLink = retrofit.create(ApiService.selectGouGouLink.class);
                // Sends the pasted link together with the order id. The result's getData() text is
                // shown verbatim in a dialog whose OK button only dismisses it. A null body shows
                // nothing at all.
                selectorGouGouLink.get(edTbLink.getText().toString(), getIntent().getStringExtra("orderId")).enqueue(new retrofit2.Callback<TbLinkModel>() {
                    @Override
                    public void onResponse(Call<TbLinkModel> call, retrofit2.Response<TbLinkModel> response) {
                        if (response.body() != null) {
                            MsgDialog msgDialog = new MsgDialog(GiftDetailActivity.this);
                            msgDialog.setContent(response.body().getData());
                            msgDialog.setOkText("确认");
                            msgDialog.setOnOkListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    msgDialog.dismiss();
                                }
                            });
                            msgDialog.show();
                        }

                    }

                    @Override
                    public void onFailure(Call<TbLinkModel> call, Throwable t) {
                        t.printStackTrace();
                        ToastTools.showShort(GiftDetailActivity.this, "请求失败，稍后重试");
                    }
                });

            }
        });

    }

    /**
     * Shows the rules dialog and blocks the open action for about four seconds; only when the
     * timer finishes is the shopping app opened. The dialog cannot be closed by touching outside
     * it, so the countdown is the only path forward.
     */
    private void showDialogMsg() {

        mdialog = new MsgRedDialog(this);
        mdialog.setCanceledOnTouchOutside(false);
        mdialog.setContent("1、请确认你使用“xxxx”账号下单，严禁串号。\n" +
                "2、禁止使用返利、京东红包抵扣付款。\n" +
                "3、请确认实际付款金额与商家要求垫付金额是否一致，如存在差价，请回填实际付款金额；如差异过大，请勿下单。\n" +
                "4、提交订单之后不可自行退款，如果需要请联系客服处理。\n" +
                "5、确认收货后务必五星好评，评价中严禁提及礼品等字眼。\n" +
                "6、规定时间内完成任务，超时自动取消。\n" +
                "祝大家生活愉快！");

        // show() is skipped while the activity is finishing, since a dialog cannot attach to a
        // closing window.
        if(!isFinishing()){
            mdialog.show();
        }

        // Four-second countdown ticking once per second; each tick relabels the OK text with the
        // remaining whole seconds.
        new CountDownTimer(4000, 1000) {
            public void onTick(long millisUntilFinished) {
                // The +1 keeps the label from reading 0 on the last tick. For example, with 2500
                // ms left, 2500 / 1000 is 2, and 2 + 1 shows "3S".
                mdialog.setOkText("请认真阅读以上内容" + (millisUntilFinished / 1000 + 1) + "S");
            }

            public void onFinish() {

                if(!isFinishing()){
                    mdialog.dismiss();
                }

                try {

                    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    // If the task-detail request has not returned data, the dialog still closes
                    // but nothing is copied or opened.
                    if (taskGiftModel == null) {
                        return;
                    }
                    // The branches on placeType mirror the labels set in getSelectParticulars.
                    // Types 3 and 4 open the commodity URL directly. Type 2 copies getTaoCommand
                    // to the clipboard, and any other value copies getKeyword; both then call
                    // openJD with an empty string.
                    if (taskGiftModel.getPlaceType() == 3 || taskGiftModel.getPlaceType() == 4) {
                        AppUtils.openJD(GiftDetailActivity.this, taskGiftModel.getCommodityUrl());
                    } else if (taskGiftModel.getPlaceType() == 2) {
                        ClipData clip = ClipData.newPlainText("text", taskGiftModel.getTaoCommand());
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(GiftDetailActivity.this, "复制成功,正在打开京东", Toast.LENGTH_SHORT).show();
                        AppUtils.openJD(GiftDetailActivity.this, "");
                    } else {
                        ClipData clip = ClipData.newPlainText("text", taskGiftModel.getKeyword());
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(GiftDetailActivity.this, "复制成功,正在打开京东", Toast.LENGTH_SHORT).show();
                        AppUtils.openJD(GiftDetailActivity.this, "");
                    }
                } catch (Exception e) {
                }
            }

        }.start();
    }

    /**
     * Only views used by more than one method are cached here; the others are looked up where they
     * are used.
     */
    private void initView() {
        tvYzll = findViewById(R.id.tv_yzll);
        tv_submit = findViewById(R.id.tv_submit);
        tv_order_copy = findViewById(R.id.tv_order_copy);
        edTbLink = findViewById(R.id.ed_tb_link);
        et_dindanhao = findViewById(R.id.et_dindanhao);
        et_zhifujine = findViewById(R.id.et_zhifujine);
        tv_open_tb = findViewById(R.id.tv_open_tb);

    }

    /**
     * Stays null until a detail response arrives with non-null data; showDialogMsg checks for this
     * before using it.
     */
    TaskGiftModel.DataBean taskGiftModel;

    /**
     * Loads the task for the current user id and order id. The text fields and the image are
     * filled only when both the body and its data are non-null; otherwise the layout keeps its
     * defaults.
     */
    private void getSelectParticulars() {

        OkHttpClient client = new OkHttpClient.Builder()
                .connectionPool(new ConnectionPool(5, 1, TimeUnit.SECONDS))
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request().newBuilder()
                                .addHeader("ABTOKEN", AppUtils.getToken(GiftDetailActivity.this))
                                .build();
                        Log.e(">>>>GiftDetail", request.toString());
                        return chain.proceed(request);
                    }
                })
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(OkHttpUtil.getOkHttpClient(this))
                .build();
        ApiService.selectParticulars selectDetail = retrofit.create(ApiService.selectParticulars.class);
        selectDetail.get(AppUtils.getJUserId(this), getIntent().getStringExtra("orderId")).enqueue(new retrofit2.Callback<TaskGiftModel>() {
            @Override
            public void onResponse(Call<TaskGiftModel> call, retrofit2.Response<TaskGiftModel> response) {

                Log.e(">>>>selectParticulars", String.valueOf(response.body()));
                Log.e(">>>>selectTaskGift", new Gson().toJson(response.body()));

                if (response.body() != null && response.body().getData() != null) {

                    // Stored before the views are filled so the countdown in showDialogMsg can act
                    // on the same data.
                    taskGiftModel = response.body().getData();

                    ((TextView) findViewById(R.id.tv_id)).setText("任务工单号:" + taskGiftModel.getTaskNo());
                    ((TextView) findViewById(R.id.tv_dealWithMoney)).setText("实拍价：" + taskGiftModel.getDealWithMoney() + "元");
                    ((TextView) findViewById(R.id.tv_tbShopName)).setText("店铺名：" + taskGiftModel.getTbShopName());
                    ((TextView) findViewById(R.id.tv_fanlijia)).setText("返利：" + AppUtils.getStringAfterTwo(taskGiftModel.getIncomeMoney()) + "元");
                    ((TextView) findViewById(R.id.tv_everySingleOneOrder)).setText(taskGiftModel.getEverySingleOneOrder() + "件");

                    // The price-range row is made visible only when the server sends a range;
                    // nothing here hides it again.
                    if (!TextUtils.isEmpty(taskGiftModel.getTbPriceExtent())) {

                        findViewById(R.id.ll_pr).setVisibility(View.VISIBLE);

                        ((TextView) findViewById(R.id.tv_price_range)).setText(taskGiftModel.getTbPriceExtent() + "");

                    }

                    // An empty content string falls back to a fixed instruction line, so the text
                    // view is never left blank after a successful load.
                    if (!TextUtils.isEmpty(taskGiftModel.getContent())) {
                        ((TextView) findViewById(R.id.tv_content)).setText(taskGiftModel.getContent());
                    } else {
                        ((TextView) findViewById(R.id.tv_content)).setText("核对好信息，按流程操作");
                    }


                    // The label tells the user which action the countdown will take for this
                    // placeType, matching the branches in showDialogMsg.
                    if (taskGiftModel.getPlaceType() == 3 || taskGiftModel.getPlaceType() == 4) {
                        tv_open_tb.setText("打开京东立即下单");
                    } else if (taskGiftModel.getPlaceType() == 2) {
                        tv_open_tb.setText("复制淘口令打开京东");
                    } else {
                        tv_open_tb.setText("复制关键词打开京东");
                    }

                    GlideUtils.load(GiftDetailActivity.this, taskGiftModel.getCommodityImg(), (ImageView) findViewById(R.id.iv_img));
                }

            }

            @Override
            public void onFailure(Call<TaskGiftModel> call, Throwable t) {
                t.printStackTrace();
                ToastTools.showShort(GiftDetailActivity.this, "请求失败，稍后重试");
            }
        });
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Reloads the task details only when the result is RESULT_OK and the request code is
     * SELECT_PIC_BY_APPEAL. Every other combination falls through to the superclass call
     * unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case SELECT_PIC_BY_APPEAL:
                        try {
                            // The same try guard as in onCreate; it only catches errors raised
                            // before the request is enqueued.
                            getSelectParticulars();
                        } catch (Exception e) {
                            ToastTools.showLong(this, "数据异常，请稍后重试");
                        }
                        break;
                }
                break;

            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
