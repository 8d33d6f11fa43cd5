/*
 * Shows the details of one order, loaded from the server for the id passed in the launching intent
 * under "orderId". onCreate binds the layout and navigation bar, fills the status label map, wires
 * the click handlers and then starts the asynchronous detail request. When a response with data
 * arrives, its data bean is kept in taskGiftModel and written into the text, visibility and image
 * views. The copy buttons read that field, so before such a response they copy nothing. A failed
 * request shows a short retry toast, and an empty response leaves the layout as inflated.
 */
package com.android.jhl.liwushuo.gift;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.jhl.R;
import com.android.jhl.base.BaseLwsActivity;
import com.android.jhl.liwushuo.http.ApiService;
import com.android.jhl.liwushuo.http.OkHttpUtil;
import com.android.jhl.liwushuo.model.TaskGiftModel;
import com.android.jhl.liwushuo.utils.AppUtils;
import com.android.jhl.liwushuo.utils.GlideUtils;
import com.android.jhl.liwushuo.utils.ToastTools;
import com.android.jhl.liwushuo.utils.TypeStringUtils;
import com.android.jhl.liwushuo.utils.XClickUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class GiftOrderOtherActivity extends BaseLwsActivity {
    /**
     * Order status codes, kept as strings, mapped to display labels; initView fills it.
     */
    Map<String, String> mapOrderType = new HashMap<>();
    /**
     * Null until onResponse gets a body with data; the copy handlers check for null before reading
     * it.
     */
    TaskGiftModel.DataBean taskGiftModel;
    /**
     * Looked up once in initView so the response callback can set the appeal text without another
     * lookup.
     */
    TextView tv_appeal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_order_other);
        setTitle("订单详情");
        setRedTheme();
        navigationBar.setRightImageDrawable();
        initView();
        initClick();
        // This only catches exceptions thrown while the request is built and enqueued; anything
        // thrown later inside the Retrofit callbacks runs outside this block.
        try {
            getSelectParticulars();
        } catch (Exception e) {
            ToastTools.showLong(GiftOrderOtherActivity.this, "数据异常，请稍后重试");
        }
    }

    private void initClick() {
        findViewById(R.id.rl_kf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that XClickUtil reports as repeats within 1500 ms are dropped, so one burst
                // of taps opens the screen once.
                if (!XClickUtil.isFastDoubleClick(v, 1500))
                    AppUtils.startMqActivity(GiftOrderOtherActivity.this, AppUtils.getuUserPhone(GiftOrderOtherActivity.this));
            }
        });

        findViewById(R.id.tv_copy_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the detail response arrives there is nothing to copy, but the toast below
                // still shows because it sits outside the null check.
                if (taskGiftModel != null)
                    AppUtils.setPrimaryClip(GiftOrderOtherActivity.this, taskGiftModel.getTaskNo());
                ToastTools.showLong(GiftOrderOtherActivity.this, "复制成功");
            }
        });
        findViewById(R.id.tv_copy_tb_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (taskGiftModel != null)
                    AppUtils.setPrimaryClip(GiftOrderOtherActivity.this, taskGiftModel.getTbOrderSn());
                ToastTools.showLong(GiftOrderOtherActivity.this, "复制成功");
            }
        });
        // The navigation bar's right image opens the same screen as the rl_kf row, with the same
        // 1500 ms repeat-tap guard.
        navigationBar.setRightImageView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!XClickUtil.isFastDoubleClick(v, 1500))
                    AppUtils.startMqActivity(GiftOrderOtherActivity.this, AppUtils.getuUserPhone(GiftOrderOtherActivity.this));
            }
        });
    }


    private void initView() {
        // Several codes share one label: "2", "4" and "7" all map to the pending-shipment text,
        // "5", "6", "10" and "11" to shipped, and "3" and "8" to expired.
        mapOrderType.put("0", "待操作");
        mapOrderType.put("1", "待审核");
        mapOrderType.put("2", "待发货");
        mapOrderType.put("4", "待发货");
        mapOrderType.put("7", "待发货");
        mapOrderType.put("5", "已发货");
        mapOrderType.put("6", "已发货");
        mapOrderType.put("10", "已发货");
        mapOrderType.put("11", "已发货");
        mapOrderType.put("3", "已失效");
        mapOrderType.put("8", "已失效");
        mapOrderType.put("9", "已完成");
        tv_appeal = findViewById(R.id.tv_appeal);

    }

    private void getSelectParticulars() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectionPool(new ConnectionPool(5, 1, TimeUnit.SECONDS))
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request().newBuilder()
                                .addHeader("ABTOKEN", AppUtils.getToken(GiftOrderOtherActivity.this))
                                .build();
                        Log.e(">>>>GiftDetail",request.toString());
                        return chain.proceed(request);
                    }
                }).build();

        // The service is built on the shared client from OkHttpUtil, with Gson converting the JSON
        // body into TaskGiftModel.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://order-api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(OkHttpUtil.getOkHttpClient(this)).build();
        ApiService.selectParticulars service = retrofit.create(ApiService.selectParticulars.class);
        // Sends the stored user id and the intent's "orderId" extra; getStringExtra gives null if
        // the launcher did not set that extra.
        Call<TaskGiftModel> call = service.get(AppUtils.getJUserId(this), getIntent().getStringExtra("orderId"));

        // enqueue runs the call in the background, and Retrofit on Android delivers the callbacks
        // on the main thread, so the views can be updated directly there.
        call.enqueue(new retrofit2.Callback<TaskGiftModel>() {


            @Override
            public void onResponse(Call<TaskGiftModel> call, retrofit2.Response<TaskGiftModel> response) {
                Log.e(">>>>selectParticulars", String.valueOf(response.body()));
                Log.e(">>>>selectTaskGift", new Gson().toJson(response.body()));
                // Retrofit gives a null body for non-success HTTP codes, so both that case and a
                // body without data stop here and leave the views untouched.
                if (response.body() == null || response.body().getData() == null)
                    return;


                taskGiftModel = response.body().getData();
                // Share picture type "2" shows the ll_st row with the share commission, formatted
                // by getStringAfterTwo and suffixed with the yuan sign; any other type hides the
                // row.
                if (response.body().getData().getSharePictureType().equals("2")) {
                    findViewById(R.id.ll_st).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.tv_st)).setText(AppUtils.getStringAfterTwo(response.body().getData().getSharePictureCommission()) + "元");
                } else {
                    findViewById(R.id.ll_st).setVisibility(View.GONE);
                }
                ((TextView) findViewById(R.id.tv_id)).setText("任务编号      " + taskGiftModel.getTaskNo());
                ((TextView) findViewById(R.id.tv_create_time)).setText("创建时间      " + taskGiftModel.getCreateTime());

                TaskGiftModel.DataBean tgm = response.body().getData();

                ((TextView) findViewById(R.id.tv_tbShopName)).setText("店铺名：" + tgm.getTbShopName());
                ((TextView) findViewById(R.id.tv_dealWithMoney)).setText("￥" + tgm.getDealWithMoney());
                ((TextView) findViewById(R.id.tv_fanlijia)).setText("￥" + AppUtils.getStringAfterTwo(tgm.getOutPocketMoney()));

                // An empty or null content string falls back to a fixed reminder to check the
                // details and follow the steps.
                if (!TextUtils.isEmpty(tgm.getContent()))
                    ((TextView) findViewById(R.id.tv_content)).setText(tgm.getContent());
                else
                    ((TextView) findViewById(R.id.tv_content)).setText("核对好信息，按流程操作");

                // The order number row is only visible when an order number exists, and its text
                // is prefixed with the JD order label.
                if (!TextUtils.isEmpty(tgm.getTbOrderSn())) {
                    ((TextView) findViewById(R.id.tv_tb_id)).setText("京东单号      " + tgm.getTbOrderSn());
                    findViewById(R.id.rl_jd_id).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.rl_jd_id).setVisibility(View.GONE);
                }
                // TypeStringUtils turns the appeal type into the text shown in tv_appeal.
                tv_appeal.setText(TypeStringUtils.setAppealType(tgm.getAppealType()));
                GlideUtils.load(GiftOrderOtherActivity.this, tgm.getCommodityImg(), ((ImageView) findViewById(R.id.iv_img)));

            }

            @Override
            public void onFailure(Call<TaskGiftModel> call, Throwable t) {
                t.printStackTrace();
                ToastTools.showShort(GiftOrderOtherActivity.this, "请求失败，稍后重试");
            }
        });
    }


    @Override
    public void onStop() {
        super.onStop();


    }
}
