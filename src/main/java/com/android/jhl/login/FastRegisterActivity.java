/*
 * An activity that finishes sign-up for a phone number passed in the intent, by taking a password
 * twice and an optional invite code or referrer phone. On tapping register it checks the input and
 * posts it to the account endpoint. On success it stores the returned token and uid in ACache,
 * SPUtils, the application's UserBean and DataCenterManager, then runs AppUtils.login. After that
 * it finishes WelActivity's stored instance and itself. getData sends an SMS code and, if the
 * phone is not yet registered, reveals the invite code field, which onViewClicked then requires.
 * initUI binds the views that initData and the handlers use, so it has to run first.
 */
package com.android.jhl.login;

import android.content.Intent;
import android.os.Handler;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.jhl.CaiNiaoApplication;
import com.android.jhl.R;
import com.android.jhl.activity.CropActivity;
import com.android.jhl.base.BaseActivity;
import com.android.jhl.bean.UserBean;
import com.android.jhl.common.ACache;
import com.android.jhl.common.CommonUtils;
import com.android.jhl.common.LogUtils;
import com.android.jhl.common.SPUtils;
import com.android.jhl.common.T;
import com.android.jhl.config.Constants;
import com.android.jhl.https.HttpUtils;
import com.android.jhl.liwushuo.utils.AppUtils;
import com.android.jhl.liwushuo.utils.DataCenterManager;
import com.android.jhl.liwushuo.utils.KeyFlag;
import com.android.jhl.liwushuo.utils.ToastTools;
import com.android.jhl.utils.CheckUtil;
import com.android.jhl.widget.ImageSelectDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 快速注册
 */
public class FastRegisterActivity extends BaseActivity {
    /**
     * Each bound field is assigned by FastRegisterActivity_ViewBinding from the layout and set
     * back to null when it unbinds.
     */
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_one)
    TextInputEditText etOne;
    @BindView(R.id.et_four)
    TextInputEditText etFour;
    @BindView(R.id.ll_code)
    TextInputLayout llCode;
    @BindView(R.id.view_one)
    View viewOne;
    @BindView(R.id.et_psw)
    TextInputEditText etPsw;
    @BindView(R.id.et_pswtwo)
    TextInputEditText etPswtwo;
    /**
     * Opened in initUI; the success handler writes token, group_id and accout into it.
     */
    private ACache mAcache;
    /**
     * Set from the intent extra "phone" in initData and sent as the request's "phone" parameter;
     * it is null when the extra is absent.
     */
    String phone;

    @Override
    protected void initUI() {
        // The content view has to be set before binding, because the binding looks views up under
        // the window's decor view.
        setContentView(R.layout.ac_mobphone);
        ButterKnife.bind(this);
        mAcache = ACache.get(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("绑定信息");
        // getStringExtra returns null for a missing extra, which leaves etOne empty and posts a
        // null phone.
        phone = getIntent().getStringExtra("phone");
        etOne.setText(phone);
    }

    /**
     * The binding class attaches listeners only to tv_left and tv_register, so these are the ids
     * that reach this method.
     */
    @OnClick({R.id.tv_left, R.id.tv_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.iv_avater:
                // Shows an image picker; a non-empty picked URL is handed to CropActivity under
                // request code 1000.
                ImageSelectDialog imageSelectDialog = new ImageSelectDialog(getComeActivity(), R.style.ActionSheetDialogStyle);
                imageSelectDialog.setOnImageSelectDialogListener(new ImageSelectDialog.onImageSelectDialogListener() {
                    @Override
                    public void onImageSelectResult(String avaterImageUrl) {
                        //设置头像
                        if (avaterImageUrl != null && !"".equals(avaterImageUrl)) {
                            Intent intent = new Intent(getComeActivity(), CropActivity.class);
                            intent.putExtra("url", avaterImageUrl);
                            startActivityForResult(intent, 1000);
                        }
                    }
                });
                imageSelectDialog.show();
                break;
            case R.id.tv_register://注册
                // The checks run in order (password, confirmation, equality, invite code), and the
                // first failure shows a toast and returns before any request; values are trimmed,
                // so "abc " matches "abc".
                if (TextUtils.isEmpty(etPsw.getText().toString().trim())) {
                    T.showShort(this, "请输入密码");
                    return;
                }
                if (TextUtils.isEmpty(etPswtwo.getText().toString().trim())) {
                    T.showShort(this, "请输再次确认");
                    return;
                }
                if (!etPswtwo.getText().toString().trim().equals(etPsw.getText().toString().trim())) {
                    T.showShort(this, "抱歉！两次输入密码不一致");
                    return;
                }
                // An invite code is demanded only when Constants.invite_code is "1" and checkPhone
                // has made llCode visible.
                if ("1".equals(Constants.invite_code)) {
                    if (llCode.getVisibility() == View.VISIBLE) {
                        if (TextUtils.isEmpty(etFour.getText().toString().trim())) {
                            T.showShort(this, "请输入邀请码");
                            return;
                        }
                    }
                }
                // A fresh params object is passed in, and bindPhone fills in every field.
                bindPhone("http://api.example/app.php?c=UserAccount&a=loginMobPhone", new RequestParams());
                break;
        }
    }

    /**
     * 绑定手机号（注册页 RegisterActivity 换成带短信验证码的注册接口，找回密码页 RetrievePasswordActvity 换成重设密码）
     */
    void bindPhone(String url, RequestParams params) {
        // Parameters are filled before validation, so an early return below just drops them.
        params.put("phone", phone);
        params.put("pwd1", etPsw.getText().toString().trim());
        params.put("pwd2", etPswtwo.getText().toString().trim());
        params.put("auth_code:", etFour.getText().toString().trim());
        // 7位及以上按推荐人手机号处理，否则按邀请码处理
        if (!TextUtils.isEmpty(etFour.getText().toString().trim())) {
            if (etFour.getText().toString().trim().length() >= 7) {
                if (!CheckUtil.isMobile(etFour.getText().toString())) {
                    showToast("手机号格式不正确");
                    return;
                } else {
                    params.put("referrer_phone", etFour.getText().toString());
                }
            } else if (etFour.getText().toString().trim().length() <= 5) {
                showToast("邀请码长度不能小于6位");
                return;
            } else {
                params.put("auth_code", etFour.getText().toString());
            }
        }
        // The network check comes after input validation, so input errors are reported even when
        // offline.
        if (!CommonUtils.isNetworkAvailable()) {
            showToast(getResources().getString(R.string.error_network));
            return;
        }
        // The loading dialog spans the request: it opens in onStart and closes in onFinish.
        HttpUtils.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                showLoadingDialog("正在跳转登录...");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                closeLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The body is decoded with the platform's default charset.
                String responseString = new String(responseBody);
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    JSONObject resultObject = jsonObject.optJSONObject("result");
                    // A code of "0" means success; any other code shows the server's msg.
                    String code = jsonObject.optString("code");
                    String msg = jsonObject.optString("msg");
                    if ("0".equalsIgnoreCase(code)) {
                        showToast("绑定成功");
                        // The same session is written to several stores (SPUtils, ACache, the
                        // application's UserBean, DataCenterManager), which other screens may read
                        // separately.
                        SPUtils.saveStringData(FastRegisterActivity.this, "phone", etOne.getText().toString());
                        // getString throws JSONException when a key is missing; that is caught
                        // below, so any saves already done stay and login is not run.
                        mAcache.put("token", resultObject.getString("hmtoken"));
                        mAcache.put("group_id", "1");
                        mAcache.put("accout", etOne.getText().toString());

                        // UserBean is built from uid, the fixed group "1" and hmtoken.
                        CaiNiaoApplication.setUserBean(new UserBean(resultObject.getString("uid"), "1", resultObject.getString("hmtoken")));
                        SPUtils.saveStringData(FastRegisterActivity.this, "token", resultObject.getString("hmtoken"));
                        SPUtils.saveStringData(FastRegisterActivity.this, "uid", resultObject.getString("uid"));
                        SPUtils.saveStringData(FastRegisterActivity.this, "is", "1");
                        // These re-read "result" and require uid, phone, fatherId, terrace and
                        // code to be present.
                        DataCenterManager.Instance().save(FastRegisterActivity.this, KeyFlag.REAL_UID_KEY, jsonObject.getJSONObject("result").getString("uid"));
                        DataCenterManager.Instance().save(FastRegisterActivity.this, KeyFlag.USER_PHONE_KEY, jsonObject.getJSONObject("result").getString("phone"));
                        DataCenterManager.Instance().save(FastRegisterActivity.this, KeyFlag.USER_FATHER_Id_KEY, jsonObject.getJSONObject("result").getString("fatherId"));
                        DataCenterManager.Instance().save(FastRegisterActivity.this, KeyFlag.stationName, jsonObject.getJSONObject("result").getString("terrace"));
                        DataCenterManager.Instance().save(FastRegisterActivity.this, KeyFlag.code, jsonObject.getJSONObject("result").getString("code"));
                        // Login runs only after everything is saved; its success and failure paths
                        // both close the dialog.
                        AppUtils.login(FastRegisterActivity.this, new AppUtils.loginCallBack() {
                            @Override
                            public void onSuccess() {
                                closeLoadingDialog();
                                ToastTools.showShort(FastRegisterActivity.this, "登录成功");
                                // After a 200 ms delay it finishes WelActivity's static instance,
                                // clears that reference and then finishes this screen;
                                // WelActivity.activity must be non-null by then.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        WelActivity.activity.finish();
                                        WelActivity.activity = null;
                                        finish();
                                    }
                                }, 200L);
                            }

                            @Override
                            public void onFailure() {
                                closeLoadingDialog();
                            }
                        });
                    } else {
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    // A parse error is only logged, with no toast, so the user sees the dialog
                    // close with no message.
                    e.printStackTrace();
                    LogUtils.d("BaseActivity", e.toString());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
                // A transport failure shows the throwable's message as the toast.
                showToast(throwable.getMessage());
            }
        });
    }

    /**
     * 发送验证码并检查手机号是否已注册
     */
    void getData(String accout) {
        // Neither request is sent when offline.
        if (!CommonUtils.isNetworkAvailable()) {
            showToast(getResources().getString(R.string.error_network));
            return;
        }
        // One params object holding the phone is shared by both requests below.
        RequestParams params = new RequestParams();
        params.put("phone", accout);
        // The SMS request shows the loading dialog while it runs and reports success or the server
        // msg.
        HttpUtils.post("http://api.example/app.php?c=Sms&a=send", params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String s = new String(responseBody);
                LogUtils.e("BaseActivity", "onSuccess()--" + s);
                try {
                    JSONObject o = new JSONObject(s);
                    String code = o.optString("code");
                    String msg = o.optString("msg");
                    if ("0".equalsIgnoreCase(code)) {
                        showToast(getResources().getString(R.string.get_verification_code_success));
                    } else {
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    LogUtils.i("BaseActivity", e.toString());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                closeLoadingDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Failures of the SMS request are only logged.
                LogUtils.e("BaseActivity", "onFailure()--" + error.toString());
            }
        });
        // The registration check is sent right after the SMS request without waiting for it, and
        // shows no dialog.
        HttpUtils.post("http://api.example/app.php?c=UserAccount&a=checkPhone", params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String s = new String(responseBody);
                LogUtils.e("BaseActivity", "onSuccess()--" + s);
                try {
                    JSONObject o = new JSONObject(s);
                    String code = o.optString("code");
                    String msg = o.optString("msg");
                    if ("0".equalsIgnoreCase(code)) {
                        // 未注册时显示邀请码输入框
                        if ("N".equals(o.getJSONObject("data").getString("is_register"))) {
                            llCode.setVisibility(View.VISIBLE);
                            viewOne.setVisibility(View.VISIBLE);
                        }
                    } else {
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    // A malformed reply or a missing data.is_register is only logged, so the
                    // invite field stays as it was.
                    LogUtils.i("BaseActivity", e.toString());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                LogUtils.e("BaseActivity", "onFailure()--" + error.toString());
            }
        });
    }
}
