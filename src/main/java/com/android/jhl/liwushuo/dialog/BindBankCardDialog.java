/*
 * Bottom sheet that collects bank-card details and submits them for binding: holder name, bank,
 * the card number typed twice, the bank's reserved phone, the ID number and an SMS code. If
 * existing details were handed in through setData before the view is bound, it shows them
 * read-only instead. bindView fetches the bank list for the picker and wires the handlers. The
 * code button requests an SMS and starts TimeCount, and the submit button validates the fields in
 * order before getCretetaskorder posts them. A successful bind is reported only through the
 * callBack given to setCallBack.
 */
package com.android.jhl.liwushuo.dialog;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.jhl.R;
import com.android.jhl.liwushuo.http.ApiService;
import com.android.jhl.liwushuo.http.OkHttpUtil;
import com.android.jhl.liwushuo.model.BankModel;
import com.android.jhl.liwushuo.model.BaseResponse;
import com.android.jhl.liwushuo.model.CreateOrderModel;
import com.android.jhl.liwushuo.model.WithdraDateilsModel;
import com.android.jhl.liwushuo.model.callBack;
import com.android.jhl.liwushuo.utils.AppUtils;
import com.android.jhl.liwushuo.utils.ToastTools;
import com.google.gson.Gson;
import com.uuch.adlibrary.utils.DisplayUtil;
import com.vallelor.bottomdialog.BottomListDialog;

import java.util.ArrayList;
import java.util.List;

import me.shaohui.bottomdialog.BaseBottomDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BindBankCardDialog extends BaseBottomDialog {
    TextView tv_close;
    EditText edName;
    TextView edBankDeposit;
    EditText edBankCard;
    EditText ed_bankCard2;
    EditText ed_idNumber;
    TextView tv_submit;
    EditText ed_phone;
    EditText ed_code;
    TextView tv_getCode;
    /**
     * Countdown that locks the code button for 60 seconds after a code is sent, updating once a
     * second.
     */
    private TimeCount time;
    /**
     * Holds the last bank chosen in the picker; the bind request reads the bank from
     * edBankDeposit's text instead.
     */
    private String bankName = "";
    /**
     * Filled asynchronously by getBank, so until that response arrives the bank picker opens with
     * an empty list.
     */
    List<BankModel.Data> arrayList = new ArrayList<>();
    /**
     * Existing binding details; if this is non-null when bindView runs, the sheet becomes
     * read-only.
     */
    WithdraDateilsModel withdraDateilsModel;
    RelativeLayout rl_code;
    RelativeLayout rl_code2;

    @Override
    public void bindView(View v) {
        tv_close = v.findViewById(R.id.tv_close);
        // Created on every bind, but start() is called only after a code request succeeds.
        time = new TimeCount(60000L, 1000L);
        edName = v.findViewById(R.id.ed_name);
        rl_code = v.findViewById(R.id.rl_code);
        rl_code2 = v.findViewById(R.id.rl_code2);
        ed_bankCard2 = v.findViewById(R.id.ed_bankCard2);
        tv_getCode = v.findViewById(R.id.tv_getCode);
        ed_phone = v.findViewById(R.id.ed_phone);
        ed_code = v.findViewById(R.id.ed_code);
        edBankDeposit = v.findViewById(R.id.ed_bankDeposit);
        edBankCard = v.findViewById(R.id.ed_bankCard);
        tv_submit = v.findViewById(R.id.tv_submit);
        ed_idNumber = v.findViewById(R.id.ed_idNumber);
        // Read-only mode hides the code rows, their dividers and the submit button. It also blocks
        // touch focus on four fields and fills five fields from getData(), leaving closing as the
        // only action.
        if (withdraDateilsModel != null) {
            //非第一次 就去掉验证码输入框
            rl_code.setVisibility(View.GONE);
            rl_code2.setVisibility(View.GONE);
            v.findViewById(R.id.line22).setVisibility(View.GONE);
            v.findViewById(R.id.line12).setVisibility(View.GONE);
            edName.setFocusableInTouchMode(false);
            ed_phone.setFocusableInTouchMode(false);
            edBankCard.setFocusableInTouchMode(false);
            ed_idNumber.setFocusableInTouchMode(false);
            tv_submit.setVisibility(View.GONE);
            edName.setText(withdraDateilsModel.getData().getBankUserName());
            ed_phone.setText(withdraDateilsModel.getData().getBankPhone());
            edBankCard.setText(withdraDateilsModel.getData().getBankCard());
            edBankDeposit.setText(withdraDateilsModel.getData().getBankDeposit());
            ed_idNumber.setText(withdraDateilsModel.getData().getIdNumber());
        }
        // Runs in both modes, though the list is only used when no existing details are set.
        getBank();
        tv_getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(ed_phone.getText().toString())) {
                    ToastTools.showLong(getActivity(), "请输入银行预留手机号");
                    return;
                }
                //判断是否是11位
                if (ed_phone.getText().toString().length() < 11) {
                    ToastTools.showLong(getActivity(), "请输入11位手机号");
                    return;
                }
                // A new Retrofit instance is built for each request, using the shared OkHttp
                // client and Gson conversion.
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl("https://app.example/")
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(OkHttpUtil.getOkHttpClient(getContext()))
                        .build();
                ApiService.sendCode service = retrofit.create(ApiService.sendCode.class);
                Call<BaseResponse> call = service.get(ed_phone.getText().toString(), "1");
                call.enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        // Success needs both a body and non-null data, and only then does the
                        // countdown start. Otherwise the same toast as for a network failure
                        // appears.
                        if (response.body() != null) {
                            if (response.body().getData() != null) {
                                ToastTools.showShort(getActivity(), "已发送");
                                time.start();
                                return;
                            }
                        }
                        ToastTools.showShort(getActivity(), "请求失败，稍后重试");
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        t.printStackTrace();
                        ToastTools.showShort(getActivity(), "请求失败，稍后重试");
                    }
                });
            }
        });
        edBankDeposit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens only when binding a new card; in read-only mode a tap on the
                // bank field does nothing.
                if (withdraDateilsModel == null) {
                    new BottomListDialog.Builder<>(getActivity(), true)
                            .addList(arrayList)
                            .setOnItemClickListener(new BottomListDialog.Builder.OnItemClickListener() {
                                @Override
                                public void onClick(BottomListDialog bottomListDialog, View view, int position) {
                                    // position indexes arrayList, the same list passed to addList,
                                    // so the tapped row maps to its bank.
                                    bankName = arrayList.get(position).getBankName();
                                    edBankDeposit.setText(bankName);
                                    bottomListDialog.dismiss();
                                }
                            }).build().show();
                }
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this fixed order and stop at the first failure with a toast; the
                // bind request is sent only when all of them pass. For example, a mismatched
                // second card number stops the checks before phone and ID are looked at.
                if (TextUtils.isEmpty(edName.getText().toString())) {
                    ToastTools.showLong(getActivity(), "请输入持卡人姓名");
                    return;
                }
                if (TextUtils.isEmpty(edBankDeposit.getText().toString())) {
                    ToastTools.showLong(getActivity(), "请选择银行");
                    return;
                }
                if (TextUtils.isEmpty(edBankCard.getText().toString())) {
                    ToastTools.showLong(getActivity(), "请输入银行卡号");
                    return;
                }
                if (!edBankCard.getText().toString().equals(ed_bankCard2.getText().toString())) {
                    ToastTools.showLong(getActivity(), "二次输入的卡号不一致");
                    return;
                }
                if (TextUtils.isEmpty(ed_phone.getText().toString())) {
                    ToastTools.showLong(getActivity(), "请输入银行预留手机号");
                    return;
                }
                //判断是否是11位
                if (ed_phone.getText().toString().length() < 11) {
                    ToastTools.showLong(getActivity(), "请输入11位手机号");
                    return;
                }
                if (TextUtils.isEmpty(ed_idNumber.getText().toString())) {
                    ToastTools.showLong(getActivity(), "请输入身份证号");
                    return;
                }
                //判断是否是18位
                if (ed_idNumber.getText().toString().length() < 18) {
                    ToastTools.showLong(getActivity(), "请输入18位身份证号");
                    return;
                }
                if (TextUtils.isEmpty(ed_code.getText().toString())) {
                    ToastTools.showLong(getActivity(), "请输入短信验证码");
                    return;
                }
                getCretetaskorder();
            }
        });
        // Closing only dismisses the sheet; no callBack is fired.
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Must be set before a bind can succeed, because the success path calls it directly.
     */
    callBack callBack;

    public void setCallBack(callBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public int getHeight() {
        // The sheet height is fixed at 500 dp, converted to pixels for the current display
        // density.
        return DisplayUtil.dip2px(getActivity(), 500);
    }

    /**
     * Appends the server's bank list to arrayList; a null body or a network failure leaves the
     * list unchanged.
     */
    private void getBank() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://app.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(OkHttpUtil.getOkHttpClient(getContext()))
                .build();
        ApiService.bankList service = retrofit.create(ApiService.bankList.class);
        Call<BankModel> call = service.get();
        call.enqueue(new Callback<BankModel>() {
            @Override
            public void onResponse(Call<BankModel> call, Response<BankModel> response) {
                if (response.body() != null) {
                    arrayList.addAll(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<BankModel> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Sends the user id from AppUtils together with the form fields, taking the bank name from
     * edBankDeposit's text.
     */
    private void getCretetaskorder() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://app.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(OkHttpUtil.getOkHttpClient(getActivity()))
                .build();
        ApiService.bindBank service = retrofit.create(ApiService.bindBank.class);
        Call<CreateOrderModel> call = service.get(AppUtils.getJUserId(getActivity()), edName.getText().toString(), edBankDeposit.getText().toString(), edBankCard.getText().toString(), ed_idNumber.getText().toString(), ed_phone.getText().toString(), ed_code.getText().toString());
        call.enqueue(new Callback<CreateOrderModel>() {
            @Override
            public void onResponse(Call<CreateOrderModel> call, Response<CreateOrderModel> response) {
                if (response.body() != null) {
                    Log.e(">>>>bindBank", new Gson().toJson(response.body()));
                    // A response code of 10000 counts as success and is reported through callBack
                    // with an empty string. Any other code shows the server's message, and a null
                    // body shows nothing.
                    if (response.body().getCode() == 10000) {
                        callBack.onClick("");
                    } else {
                        ToastTools.showLong(getContext(), response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<CreateOrderModel> call, Throwable t) {
                t.printStackTrace();
                ToastTools.showShort(getActivity(), "请求失败，稍后重试");
            }
        });
    }

    /**
     * Must be called before the view is bound, because bindView reads the model only once to
     * choose its mode.
     */
    public void setData(WithdraDateilsModel withdraDateilsModel) {
        this.withdraDateilsModel = withdraDateilsModel;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_bind_bank_card;
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @SuppressLint("NewApi")
        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Disabled again on every tick, so the button stays unclickable for the whole
            // countdown.
            tv_getCode.setClickable(false); //防止重复点击
            // Integer division shows whole seconds left; for example, 59400 ms gives 59.
            tv_getCode.setText("倒计时" + millisUntilFinished / 1000L + tv_getCode.getResources().getString(R.string.seconds_after));
        }

        @SuppressLint("NewApi")
        @Override
        public void onFinish() {// 计时结束
            // Restores the label and re-enables the button so another code can be requested.
            tv_getCode.setText(tv_getCode.getResources().getString(R.string.get_verification_code));
            tv_getCode.setClickable(true);
        }
    }
}
