/*
 * Shows one task's product, price, refund, shop, gift and remaining places, loaded by the taskId
 * in the launching intent, and turns the grab button into an order. A successful order passes
 * taskId, the new order id and giftId to GiftDetailActivity and closes this screen. One Retrofit
 * instance built in onCreate serves both requests, so it must exist before either runs.
 */
package com.android.jhl.liwushuo.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.jhl.R;
import com.android.jhl.base.BaseLwsActivity;
import com.android.jhl.liwushuo.gift.GiftDetailActivity;
import com.android.jhl.liwushuo.http.ApiService;
import com.android.jhl.liwushuo.http.OkHttpUtil;
import com.android.jhl.liwushuo.model.CreateOrderModel;
import com.android.jhl.liwushuo.model.TaskGiftModel;
import com.android.jhl.liwushuo.utils.AppUtils;
import com.android.jhl.liwushuo.utils.GlideUtils;
import com.android.jhl.liwushuo.utils.ToastTools;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 任务商品详情（由任务列表打开，带 taskId、giftId）：商品、实拍价与返款、店铺、礼品、剩余名额；
 * 立即抢单生成待操作订单，打开它的下单页
 */
public class ProductDetailsActivity extends BaseLwsActivity {
    /**
     * Built once in onCreate before the first request; both calls create their service from it.
     */
    Retrofit retrofit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details);
        setTitle("商品详情");
        retrofit = new Retrofit.Builder().baseUrl("http://shop.example/").addConverterFactory(GsonConverterFactory.create()).client(OkHttpUtil.getOkHttpClient(this)).build();
        findViewById(R.id.tv_grab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createOrder();
            }
        });
        // Runs after the button listener is set, so the detail request starts at once; a
        // subclass's own onCreate code runs only after this returns.
        getTaskDetails();
    }

    private void getTaskDetails() {
        retrofit.create(ApiService.selectTaskDetails.class).get(AppUtils.getJUserId(this), getIntent().getStringExtra("taskId")).enqueue(new Callback<TaskGiftModel>() {
            @Override
            public void onResponse(Call<TaskGiftModel> call, Response<TaskGiftModel> response) {
                // Without a body or data the views keep their layout defaults.
                if (response.body() != null && response.body().getData() != null) {
                    TaskGiftModel.DataBean task = response.body().getData();
                    // Fills every view from the one DataBean; remaining places read as residue
                    // over total, so 3 and 10 give "剩余3/10".
                    GlideUtils.load(ProductDetailsActivity.this, task.getCommodityImg(), (ImageView) findViewById(R.id.iv_img));
                    ((TextView) findViewById(R.id.title_tv)).setText(task.getCommodityTitle());
                    ((TextView) findViewById(R.id.tv_tbShopName)).setText("店铺名：" + task.getTbShopName());
                    ((TextView) findViewById(R.id.tv_dealWithMoney)).setText("实拍价：" + task.getDealWithMoney() + "元");
                    ((TextView) findViewById(R.id.tv_fanlijia)).setText("返款：" + AppUtils.getStringAfterTwo(task.getIncomeMoney()) + "元");
                    GlideUtils.load(ProductDetailsActivity.this, task.getGiftImg(), (ImageView) findViewById(R.id.iv_gift));
                    ((TextView) findViewById(R.id.tv_gift)).setText("礼品：" + task.getGiftTitle());
                    ((TextView) findViewById(R.id.tv_yq)).setText("剩余" + task.getResidueNum() + "/" + task.getOrderNumber());
                }
            }

            @Override
            public void onFailure(Call<TaskGiftModel> call, Throwable t) {
            }
        });
    }

    private void createOrder() {
        // The progress indicator is hidden on every outcome below, including a null body and a
        // network failure.
        showProgressMum();
        // taskId and giftId come from the launching intent; Retrofit leaves a null field value out
        // of the form.
        retrofit.create(ApiService.createOrder.class).get(AppUtils.getJUserId(this), getIntent().getStringExtra("taskId"), getIntent().getStringExtra("giftId")).enqueue(new Callback<CreateOrderModel>() {
            @Override
            public void onResponse(Call<CreateOrderModel> call, Response<CreateOrderModel> response) {
                hideProgressMum();
                if (response.body() == null) {
                    // A null body, such as on an error status, ends silently with the indicator
                    // already hidden.
                    return;
                }
                if (response.body().isSuccess()) {
                    Intent intent = new Intent(ProductDetailsActivity.this, GiftDetailActivity.class);
                    intent.putExtra("taskId", getIntent().getStringExtra("taskId"));
                    // data holds the new order id, per the createOrder endpoint.
                    intent.putExtra("orderId", response.body().getData());
                    intent.putExtra("giftId", getIntent().getStringExtra("giftId"));
                    startActivity(intent);
                    // Finishing means Back from the order flow skips this details screen.
                    finish();
                } else {
                    // Shows the server's message when it refuses the order.
                    ToastTools.showShort(ProductDetailsActivity.this, response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<CreateOrderModel> call, Throwable t) {
                hideProgressMum();
            }
        });
    }
}
