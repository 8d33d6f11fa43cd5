/*
 * Form that binds a bank card: holder name, ID number, a bank picked from a list loaded from the
 * server, card number and the phone number on file with the bank. onCreate looks up the fields and
 * starts loading the bank list. When the intent carries a non-empty "p1", extras p1 to p5 prefill
 * the form and it stays read-only until the title-bar "修改" label is tapped. Submit checks the
 * fields in a fixed order, posts them to the bind endpoint, and on code 10000 sets a result and
 * finishes.
 */
package com.android.jhl.liwushuo.commission;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.jhl.R;
import com.android.jhl.base.BaseLwsActivity;
import com.android.jhl.liwushuo.http.ApiService;
import com.android.jhl.liwushuo.http.OkHttpUtil;
import com.android.jhl.liwushuo.model.BankModel;
import com.android.jhl.liwushuo.model.CreateOrderModel;
import com.android.jhl.liwushuo.utils.AppUtils;
import com.android.jhl.liwushuo.utils.ToastTools;
import com.google.gson.Gson;
import com.vallelor.bottomdialog.BottomListDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BindBankCardActivity extends BaseLwsActivity {


    EditText edName, ed_phone, edBankCard, ed_idNumber;
    TextView edBankDeposit, tv_submit;
    /**
     * Holds the last bank picked in the dialog; the submit request reads the edBankDeposit text
     * instead.
     */
    private String bankName = "";
    /**
     * Filled asynchronously by getBank, so the picker lists whatever has arrived and is empty if
     * the request has not finished or has failed.
     */
    List<BankModel.Data> arrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_bank_card);
        setTitle("绑定银行卡");
        initView();
        getBank();
    }


    private void getBank() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectionPool(new ConnectionPool(5, 1, TimeUnit.SECONDS))
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        Request request = chain.request().newBuilder()
                                .addHeader("ABTOKEN", AppUtils.getToken(BindBankCardActivity.this))
                                .build();
                        Log.e(">>>>", request.toString());
                        return chain.proceed(request);
                    }
                })
                .build();
        // Requests go through the shared client from OkHttpUtil.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example/")                //域名
                .addConverterFactory(GsonConverterFactory.create())
                .client(OkHttpUtil.getOkHttpClient(this))
                .build();

        ApiService.bankList service = retrofit.create(ApiService.bankList.class);
        Call<BankModel> call = service.get();
        call.enqueue(new Callback<BankModel>() {
            @Override
            public void onResponse(Call<BankModel> call, Response<BankModel> response) {
                if (response.body() != null) {
                    // Entries are appended, not replaced; getBank is called once, from onCreate,
                    // so the list is not duplicated.
                    arrayList.addAll(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<BankModel> call, Throwable t) {
                t.printStackTrace();
            }
        });

    }

    private void initView() {
        edName = (EditText) findViewById(R.id.ed_name);
        ed_phone = (EditText) findViewById(R.id.ed_phone);
        edBankDeposit = (TextView) findViewById(R.id.ed_bankDeposit);
        edBankCard = (EditText) findViewById(R.id.ed_bankCard);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        ed_idNumber = (EditText) findViewById(R.id.ed_idNumber);

        // Prefill mode starts only when "p1" is present and non-empty; the other extras are used
        // as they come, whether set or not.
        if (getIntent() != null && getIntent().getExtras() != null && !TextUtils.isEmpty(getIntent().getStringExtra("p1"))) {
            edName.setText(this.getIntent().getStringExtra("p1"));
            if (this.getIntent().getStringExtra("p1") != null) {
                // Puts the cursor at the end of the prefilled name.
                edName.setSelection(this.getIntent().getStringExtra("p1").length());
            }
            edBankDeposit.setText(this.getIntent().getStringExtra("p2"));
            edBankCard.setText(this.getIntent().getStringExtra("p3"));
            ed_idNumber.setText(this.getIntent().getStringExtra("p4"));
            ed_phone.setText(this.getIntent().getStringExtra("p5"));
            // The "修改" text also acts as the lock flag, and the bank picker checks it before
            // opening.
            navigationBar.rightTV.setText("修改");
            // Turning off focus in touch mode stops typing without greying the fields out; the
            // bank field is a TextView, so it is locked by the label check instead.
            edName.setFocusableInTouchMode(false);
            ed_phone.setFocusableInTouchMode(false);
            edBankCard.setFocusableInTouchMode(false);
            ed_idNumber.setFocusableInTouchMode(false);
            tv_submit.setVisibility(View.GONE);
            navigationBar.rightTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Clearing the label unlocks the bank picker as well as the four edit fields.
                    navigationBar.rightTV.setText("");
                    edName.setFocusableInTouchMode(true);
                    ed_phone.setFocusableInTouchMode(true);
                    edBankCard.setFocusableInTouchMode(true);
                    ed_idNumber.setFocusableInTouchMode(true);
                    tv_submit.setVisibility(View.VISIBLE);

                }
            });
        } else {
            tv_submit.setVisibility(View.VISIBLE);
        }
        edBankDeposit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // While the form is locked, tapping the bank field does nothing.
                if (navigationBar.rightTV.getText().equals("修改")) {
                    return;
                }
                new BottomListDialog.Builder<BankModel.Data>(BindBankCardActivity.this, true).addList(arrayList).setOnItemClickListener(new BottomListDialog.Builder.OnItemClickListener() {
                    @Override
                    public void onClick(BottomListDialog dialog, View view, int position) {
                        // The clicked position indexes arrayList directly, so the dialog must show
                        // the list in the same order.
                        bankName = arrayList.get(position).getBankName();
                        edBankDeposit.setText(bankName);
                        dialog.dismiss();
                    }
                }).build().show();
            }
        });

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Checks run top to bottom, and the first failure shows its toast and stops the
                // submit.
                if (TextUtils.isEmpty(edName.getText().toString())) {
                    ToastTools.showLong(BindBankCardActivity.this, "请输入持卡人姓名");
                    return;
                }
                if (TextUtils.isEmpty(ed_idNumber.getText().toString())) {
                    ToastTools.showLong(BindBankCardActivity.this, "请输入身份证号");
                    return;
                }
                // Only length is checked: 17 characters are rejected, while 18 or 19 characters
                // pass.
                if (ed_idNumber.getText().toString().length() < 18) {
                    ToastTools.showLong(BindBankCardActivity.this, "请输入18位身份证号");
                    return;
                }
                if (TextUtils.isEmpty(edBankDeposit.getText().toString())) {
                    ToastTools.showLong(BindBankCardActivity.this, "请选择银行");
                    return;
                }
                if (TextUtils.isEmpty(edBankCard.getText().toString())) {
                    ToastTools.showLong(BindBankCardActivity.this, "请输入银行卡号");
                    return;
                }
                if (TextUtils.isEmpty(ed_phone.getText().toString())) {
                    ToastTools.showLong(BindBankCardActivity.this, "请输入银行预留手机号");
                    return;
                }
                // Likewise only length is checked for the phone, so anything of 11 or more
                // characters passes.
                if (ed_phone.getText().toString().length() < 11) {
                    ToastTools.showLong(BindBankCardActivity.this, "请输入11位手机号");
                    return;
                }
                getCretetaskorder();
            }
        });
    }

    //绑定银行卡
    private void getCretetaskorder() {
        // The progress indicator is hidden in both callbacks, so it does not stay up after the
        // request ends.
        showProgressMum();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectionPool(new ConnectionPool(5, 1, TimeUnit.SECONDS))
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        Request request = chain.request().newBuilder()
                                .addHeader("ABTOKEN", AppUtils.getToken(BindBankCardActivity.this))
                                .build();
                        Log.e(">>>>", request.toString());
                        return chain.proceed(request);
                    }
                })
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example/")                //域名
                .addConverterFactory(GsonConverterFactory.create())
                .client(OkHttpUtil.getOkHttpClient(this))
                .build();

        ApiService.bindBank service = retrofit.create(ApiService.bindBank.class);
        // The argument order is user id, holder name, bank name, card number, ID number, phone,
        // and an empty string last.
        Call<CreateOrderModel> call = service.get(AppUtils.getJUserId(this), edName.getText().toString(), edBankDeposit.getText().toString(), edBankCard.getText().toString(), ed_idNumber.getText().toString(), ed_phone.getText().toString(), "");
        call.enqueue(new Callback<CreateOrderModel>() {
            @Override
            public void onResponse(Call<CreateOrderModel> call, Response<CreateOrderModel> response) {
                hideProgressMum();
                if (response.body() != null) {
                    Gson gson = new Gson();
                    Log.e(">>>>bindBank", gson.toJson(response.body()));
                    // Only code 10000 counts as success; setResult(0) passes the value of
                    // Activity.RESULT_CANCELED before the screen closes.
                    if (response.body().getCode() == 10000) {
                        setResult(0);
                        BindBankCardActivity.this.finish();
                    }
                    // The server message is toasted on success and failure alike, so on success it
                    // appears as the screen closes.
                    ToastTools.showLong(BindBankCardActivity.this, response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<CreateOrderModel> call, Throwable t) {
                t.printStackTrace();
                hideProgressMum();
                // A network failure leaves the form open and filled in, so the user can submit
                // again.
                ToastTools.showShort(BindBankCardActivity.this, "请求失败，稍后重试");
            }
        });

    }
}
