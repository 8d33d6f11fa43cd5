/*
 * Runs the login screen with three sign-in paths: phone and password, WeChat or QQ authorization,
 * and one-tap carrier verification. Each path sends its credentials to the shop backend. On
 * success it writes the returned token and uid to SPUtils, and on most paths also to ACache and
 * DataCenterManager, then hands off to AppUtils.login or simply closes the screen. The WeChat path
 * starts in onViewClicked and resumes in onResume, which reads a "wx_code" preference, exchanges
 * it for a token, and then calls checkIsBind. An account with no binding goes through
 * getAvatarInfo to a bind screen. The static activity field and the token storage are shared with
 * the rest of the app.
 */
package com.android.jhl.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.design.widget.TextInputEditText;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.android.jhl.CaiNiaoApplication;
import com.android.jhl.R;
import com.android.jhl.activity.AgreementActivity;
import com.android.jhl.activity.NewsActivity;
import com.android.jhl.base.BaseActivity;
import com.android.jhl.bean.UserBean;
import com.android.jhl.common.ACache;
import com.android.jhl.common.CommonUtils;
import com.android.jhl.common.LogUtils;
import com.android.jhl.common.SPUtils;
import com.android.jhl.common.T;
import com.android.jhl.https.HttpUtils;
import com.android.jhl.liwushuo.http.OkHttpUtil;
import com.android.jhl.liwushuo.utils.AppUtils;
import com.android.jhl.liwushuo.utils.DataCenterManager;
import com.android.jhl.liwushuo.utils.KeyFlag;
import com.android.jhl.liwushuo.utils.ToastTools;
import com.android.jhl.utils.CheckUtil;
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.mob.MobSDK;
import com.mob.OperationCallback;
import com.mob.pushsdk.MobPush;
import com.mob.secverify.SecVerify;
import com.mob.secverify.VerifyCallback;
import com.mob.secverify.datatype.UiSettings;
import com.mob.secverify.datatype.VerifyResult;
import com.mob.secverify.exception.VerifyException;
import com.mob.secverify.ui.component.CommonProgressDialog;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;

import cz.msebera.android.httpclient.Header;

import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IUiListener so that QQ authorization results, forwarded by onActivityResult, arrive
 * in onComplete, onError and onCancel below.
 */
public class WelActivity extends BaseActivity implements IUiListener {

    @BindView(R.id.et_account)
    TextInputEditText et_account;
    @BindView(R.id.et_psd)
    TextInputEditText et_psd;
    @BindView(R.id.tv_register)
    TextView tv_register;
    @BindView(R.id.txt_agreement)
    TextView txt_agreement;
    @BindView(R.id.tv_forgotpsd)
    TextView tv_forgotpsd;
    @BindView(R.id.tv_login)
    TextView tv_login;
    /**
     * Set in initData; every success handler writes the session token here as well as to SPUtils.
     */
    private ACache mAcache;
    private Tencent tencent;


    @Override
    protected void initUI() {
        // Binding must follow setContentView, because ButterKnife looks up the annotated views in
        // the layout that is already inflated.
        setContentView(R.layout.ac_welone);
        ButterKnife.bind(this);
        ParallaxHelper.disableParallaxBack(this);
        // Publishes this instance through the static field; the password success path later
        // finishes it through that field and clears it.
        activity = this;
        // Clears the static token and client held by OkHttpUtil before any login attempt on this
        // screen.
        OkHttpUtil.ABTOKEN = "";
        OkHttpUtil.okhttpclient = null;

        // Opens the agreement screen on top whenever the "AgreementActivity" preference is not
        // true; this file never sets that flag.
        if (!SPUtils.getBoolean(WelActivity.this, "AgreementActivity", false)) {
            Intent intent = new Intent(this, AgreementActivity.class);
            startActivity(intent);
        }

        preVerify();
    }

    /**
     * Built once in initData and sent in onViewClicked each time the WeChat button is pressed.
     */
    private SendAuth.Req req;

    @Override
    protected void initData() {
        req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The OAuth state value gets a millisecond timestamp, so each screen instance sends a
        // different state.
        req.state = "hkx" + System.currentTimeMillis();
        req.transaction = "login";
        mAcache = ACache.get(WelActivity.this);
        // 自定义授权界面参数
        UiSettings uiSettings = new UiSettings.Builder()
                .setLoginBtnImgId(R.color.black)
                .setLoginBtnTextColorId(R.color.gold)
                .setCheckboxDefaultState(true)
                .setAgreementTextStart("同意")
                .setAgreementCmccText("《中国移动服务条款》")
                .setAgreementCuccText("《中国联通服务条款》")
                .setAgreementCtccText("《中国电信服务条款》")
                .setAgreementTextEnd("并使用本机号登录")
                .setCusAgreementNameId1("《MobTech隐私协议》")
                .setCusAgreementUrl1("http://www.mob.com/about/policy")
                .build();
        // The one-tap verification UI must be configured before toFastLogin calls
        // SecVerify.verify, or the defaults apply.
        SecVerify.setUiSettings(uiSettings);
        // 横屏授权界面不单独设置
        SecVerify.setLandUiSettings(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refills the fields with the phone and password that getData saved after the last
        // successful password login; an empty default leaves the fields blank.
        et_account.setText(SPUtils.getStringData(WelActivity.this, "phone", ""));
        et_psd.setText(SPUtils.getStringData(WelActivity.this, "pwd", ""));
        // "wx_code" has three states. "cancle" means the user backed out, any other non-empty
        // value is an authorization code to exchange, and empty means there is nothing to do.
        if ("cancle".equals(SPUtils.getStringData(this, "wx_code", ""))) {
            T.showShort(WelActivity.this, "取消微信登录");
        } else if (!"".equals(SPUtils.getStringData(this, "wx_code", ""))) {
            getOpenId(SPUtils.getStringData(this, "wx_code", ""));
        }
        // Clearing the code after reading it stops the next onResume from exchanging the same
        // single-use code again.
        SPUtils.saveStringData(this, "wx_code", "");
    }

    /**
     * Chains two GET calls: the first trades the code for access_token and openid, and the second
     * uses them to fetch the profile, which goes to checkIsBind as type "wx".
     */
    private void getOpenId(String code) {
        RequestParams params = new RequestParams();
        HttpUtils.get("https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET&code=" + code
                + "&grant_type=authorization_code", params, new TextHttpResponseHandler() {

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
                // Errors are detected by the substring "errcode" in the raw body, not by parsing.
                // The numbered toasts 1001 to 1004 show which stage failed.
                if (responseString.contains("errcode")) {
                    T.showShort(WelActivity.this, "授权失败-1001");
                    return;
                }
                try {
                    JSONObject obj = new JSONObject(responseString);

                    RequestParams params = new RequestParams();
                    // Held in a local variable so the inner handler can pass it on to checkIsBind
                    // after the second call.
                    String access_token = obj.getString("access_token");
                    HttpUtils.get("https://api.weixin.qq.com/sns/userinfo?access_token=" + obj.getString("access_token") + "&openid=" + obj.getString("openid"), params, new TextHttpResponseHandler() {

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
                            if (responseString.contains("errcode")) {
                                T.showShort(WelActivity.this, "授权失败-1002");
                                return;
                            }

                            try {
                                JSONObject obj = new JSONObject(responseString);
                                Log.e(">>>", responseString);
                                // Each getString throws if its field is missing, for example when
                                // unionid is absent; that lands in the catch and shows 1003.
                                checkIsBind("wx", obj.getString("openid"), obj.getString("unionid"), access_token, obj.getString("nickname"), obj.getString("headimgurl"), obj.getString("sex"));

                            } catch (JSONException e) {
                                e.printStackTrace();
                                T.showShort(WelActivity.this, "授权失败-1003");
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                    T.showShort(WelActivity.this, "授权失败--1004");
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }
        });
    }

    /**
     * Asks the backend whether this third-party identity already has an account. Status 1 means it
     * does, and the session is stored and finalized; any other status leads to getAvatarInfo to
     * start binding. type is final because the response handler uses it.
     */
    private void checkIsBind(final String type, String openid, String unionid, String access_token, String nickName, String headimg, String sex) {
        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("appWxOpenId", openid);
        params.put("unionId", unionid);
        params.put("nickname", nickName);//用户昵称
        params.put("avatar", headimg);//用户头像
        params.put("sex", sex);
        HttpUtils.post("http://shop-api.example/app.php?c=App&a=checkUserAuth", params, new TextHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
                // The dialog opened here is closed in onFinish, which the handler runs after
                // success or failure.
                showLoadingDialog();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                closeLoadingDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                LogUtils.e("BaseActivity", "onFailure()--" + responseString);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    LogUtils.e("BaseActivity", "onSuccess()--" + statusCode);
                    JSONObject obj = new JSONObject(responseString);
                    // optInt returns 0 when "status" is absent, so a reply such as {"msg":"x"}
                    // takes the else branch into getAvatarInfo.
                    int status = obj.optInt("status");
                    String msg = obj.optString("msg");
                    if (1 == status) {
                        //刷新token
                        JSONObject objData = obj.getJSONObject("result");
                        String uid = objData.optString("uid");
                        String token = objData.optString("hmtoken");
                        // Writes the token to both ACache and SPUtils and sets "is" to "1", the
                        // same keys the password and one-tap paths write.
                        mAcache.put("token", token);
                        SPUtils.saveStringData(WelActivity.this, "token", token);
                        SPUtils.saveStringData(WelActivity.this, "uid", uid);
                        SPUtils.saveStringData(WelActivity.this, "is", "1");
                        // These getString calls run after the token and uid are saved. If phone,
                        // fatherId or terrace is absent, the exception skips AppUtils.login but
                        // leaves those saved values in place.
                        MobclickAgent.onProfileSignIn("WX", obj.getJSONObject("result").getString("phone"));
                        DataCenterManager.Instance().save(WelActivity.this, KeyFlag.REAL_UID_KEY, obj.getJSONObject("result").getString("uid"));
                        DataCenterManager.Instance().save(WelActivity.this, KeyFlag.USER_PHONE_KEY, obj.getJSONObject("result").getString("phone"));
                        DataCenterManager.Instance().save(WelActivity.this, KeyFlag.USER_FATHER_Id_KEY, obj.getJSONObject("result").getString("fatherId"));
                        DataCenterManager.Instance().save(WelActivity.this, KeyFlag.stationName, obj.getJSONObject("result").getString("terrace"));

                        // The screen closes only when AppUtils.login reports success. Failure just
                        // dismisses the dialog, so the user stays here.
                        AppUtils.login(WelActivity.this, new AppUtils.loginCallBack() {
                            @Override
                            public void onSuccess() {
                                closeLoadingDialog();
                                ToastTools.showShort(WelActivity.this, "登录成功");

                                // Finishes 200 ms after the success toast is shown, not
                                // immediately.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                }, 200);
                            }

                            @Override
                            public void onFailure() {
                                closeLoadingDialog();
                            }
                        });



                    } else {
                        // Passes on the access token so the WeChat branch of getAvatarInfo can
                        // fetch the profile a second time.
                        getAvatarInfo(type, openid, unionid, access_token);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * Fetches nickname and avatar, then shows a tip dialog whose confirm button opens a bind
     * screen. QQ goes to BindIvitationCodeActivity with extra key "unionid", and WeChat goes to
     * BindPhoneActivity with "unionId". Each target must read the key in the case its branch
     * sends.
     */
    private void getAvatarInfo(final String type, final String openid, final String unionid, final String access_token) {
        if ("qq".equals(type)) {
            // The QQ branch reads the token from the tencent field, so that field must hold a
            // session from a completed QQ authorization.
            QQToken qqToken = tencent.getQQToken();
            UserInfo info = new UserInfo(this, qqToken);
            info.getUserInfo(new IUiListener() {
                @Override
                public void onComplete(Object response) {
                    // The cast assumes the QQ user info reply is a JSONObject; optString yields an
                    // empty string for any missing field instead of throwing.
                    JSONObject obj = (JSONObject) response;
                    final String nickName = obj.optString("nickname");
                    final String headimg = obj.optString("figureurl_qq_2");
                    showTipDialog("登录提示", Html.fromHtml("暂未绑定手机号"), new onClickListener() {

                        @Override
                        public void onClickSure() {
                            Intent intent = new Intent(WelActivity.this, BindIvitationCodeActivity.class);
                            intent.putExtra("type", type);
                            intent.putExtra("openid", openid);
                            intent.putExtra("name", nickName);
                            intent.putExtra("avatar", headimg);
                            intent.putExtra("unionid", unionid);
                            startActivity(intent);
                        }
                    }, "去绑定");
                }

                @Override
                public void onError(UiError uiError) {

                }

                @Override
                public void onCancel() {

                }
            });
        } else {
            RequestParams params = new RequestParams();
            HttpUtils.get("https://api.weixin.qq.com/sns/userinfo?access_token=" + access_token + "&openid=" + openid, params, new TextHttpResponseHandler() {

                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    // Uses the same "errcode" substring check as getOpenId; on that error or a
                    // parse error the user sees a toast and no dialog.
                    if (responseString.contains("errcode")) {
                        T.showShort(WelActivity.this, "授权失败");
                        return;
                    }

                    try {
                        JSONObject obj = new JSONObject(responseString);
                        final String nickName = obj.getString("nickname");
                        final String headimg = obj.getString("headimgurl");
                        showTipDialog("登录提示", Html.fromHtml("暂未绑定手机号"), new onClickListener() {
                            @Override
                            public void onClickSure() {
                                Intent intent = new Intent(WelActivity.this, BindPhoneActivity.class);
                                intent.putExtra("type", type);
                                intent.putExtra("openid", openid);
                                intent.putExtra("name", nickName);
                                intent.putExtra("avatar", headimg);
                                intent.putExtra("unionId", unionid);
                                startActivity(intent);
                            }
                        }, "去绑定");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        T.showShort(WelActivity.this, "授权失败");
                    }
                }
            });

        }
    }

    /**
     * Sends the three one-tap verification tokens to the backend. Code 0 means logged in, 105
     * means the number has no account yet, and any other code shows the server message.
     */
    private void checkRegisterMobPhone(String opToken, String operator, String mobToken) {
        RequestParams params = new RequestParams();
        params.put("opToken", opToken);
        params.put("operator", operator);
        params.put("mobToken", mobToken);
        HttpUtils.post("http://shop-api.example/app.php?c=UserAccount&a=checkRegisterMobPhone", params, new TextHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
                showLoadingDialog();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                closeLoadingDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                LogUtils.e("BaseActivity", "onFailure()--" + responseString);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    JSONObject obj = new JSONObject(responseString);
                    // optInt returns 0 when "code" is absent, so such a reply counts as success
                    // and stores empty uid and token strings.
                    int code = obj.optInt("code");
                    String msg = obj.optString("msg");
                    if (code == 0) {
                        String uid = obj.optString("uid");
                        String token = obj.optString("token");

                        mAcache.put("token", token);
                        SPUtils.saveStringData(WelActivity.this, "token", token);
                        SPUtils.saveStringData(WelActivity.this, "uid", uid);
                        SPUtils.saveStringData(WelActivity.this, "is", "1");
                        // finish only schedules closing, so the lines after it still run. Unlike
                        // the other paths, this one skips AppUtils.login and DataCenterManager.
                        finish();
                        SPUtils.saveStringData(WelActivity.this, "is", "1");
                    } else if (105 == code) {
                        // On 105 the phone number the backend resolved is passed to the
                        // registration screen so the user does not have to type it.
                        JSONObject data = obj.getJSONObject("data");
                        Intent intent = new Intent(WelActivity.this, FastRegisterActivity.class);
                        intent.putExtra("phone", data.getString("phone"));
                        startActivity(intent);
                    } else {
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * An empty override, so the back key does nothing and login cannot be dismissed that way.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void initListener() {
        // tv_register is also in the @OnClick method below. A view keeps only one click listener,
        // so whichever is set last decides what a tap does.
        tv_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(RegisterActivity.class);
            }
        });
        txt_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsActivity.actionStart(WelActivity.this, "36", "隐私条款");
            }
        });
        findViewById(R.id.txt_agreement2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsActivity.actionStart(WelActivity.this, "35", "用户协议");
            }
        });
        tv_forgotpsd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(RetrievePasswordActvity.class);
            }
        });
        tv_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Password login checks only the phone format; the password is sent as typed,
                // including when empty.
                String phone = getTextEditValue(et_account);
                String psd = getTextEditValue(et_psd);
                getData(phone, psd);
            }
        });
    }

    /**
     * Checks network and phone format before posting, so an offline or badly formed attempt never
     * reaches the server. On code 0 it stores the session in several places, registers push
     * aliases, and then calls AppUtils.login.
     */
    private void getData(final String phone, final String psd) {
        if (!CommonUtils.isNetworkAvailable()) {
            showToast(getResources().getString(R.string.error_network));
            return;
        }
        if (!CheckUtil.isMobile(phone)) {
            T.showShort(WelActivity.this, "请输入正确的手机号");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("account", phone);
        params.put("pwd", psd);
        // The loading dialog shown in onStart is closed in onFinish for every outcome, and again
        // in the login callback.
        HttpUtils.post("https://shop-api.example/app.php?c=App&a=loginPwd", params, new TextHttpResponseHandler() {
            @Override
            public void onFinish() {
                super.onFinish();
                closeLoadingDialog();
            }

            @Override
            public void onStart() {
                super.onStart();
                showLoadingDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                LogUtils.e("BaseActivity", "onFailure()--" + responseString);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                LogUtils.e("BaseActivity", "onSuccess()--" + statusCode);

                try {
                    JSONObject json = new JSONObject(responseString);
                    // optJSONObject returns null rather than throwing when "result" is absent.
                    // Only the code 0 branch reads it.
                    JSONObject resultJson = json.optJSONObject("result");
                    int code = json.optInt("code");
                    String msg = json.optString("msg");
                    if (code == 0) {
                        String uid = resultJson.optString("uid");
                        String groupId = resultJson.optString("group_id");
                        String hmToken = resultJson.optString("hmtoken");
                            // Saves the fields' current text for onResume to refill, as well as
                            // the phone and password this request sent to ACache.
                            SPUtils.saveStringData(WelActivity.this, "phone", et_account.getText().toString());
                            SPUtils.saveStringData(WelActivity.this, "pwd", et_psd.getText().toString());
                            mAcache.put("token", hmToken);
                            mAcache.put("group_id", groupId);
                            mAcache.put("accout", phone);
                            mAcache.put("password", psd);
                            SPUtils.saveStringData(WelActivity.this, "token", hmToken);
                        // Sets the app-wide user object from this response alongside the stored
                        // strings.
                        CaiNiaoApplication.setUserBean(new UserBean(uid, groupId,hmToken));
                            SPUtils.saveStringData(WelActivity.this, "token", hmToken);
                            SPUtils.saveStringData(WelActivity.this, "uid", uid);
                            // 设置极光推送别名
                            JPushInterface.setAlias(WelActivity.this, uid, new TagAliasCallback() {
                                @Override
                                public void gotResult(int result, String alias, Set<String> tags) {
                                    if (result == 0) {
                                        System.out.println("jpush alias@@@@@别名设置成功");
                                    }
                                }
                            });
                        MobPush.setAlias(uid);
                            SPUtils.saveStringData(WelActivity.this, "is", "1");
                        DataCenterManager.Instance().save(WelActivity.this, KeyFlag.REAL_UID_KEY, json.getJSONObject("result").getString("uid"));
                        DataCenterManager.Instance().save(WelActivity.this, KeyFlag.USER_PHONE_KEY, json.getJSONObject("result").getString("phone"));
                        DataCenterManager.Instance().save(WelActivity.this, KeyFlag.USER_FATHER_Id_KEY, json.getJSONObject("result").getString("fatherId"));
                        DataCenterManager.Instance().save(WelActivity.this, KeyFlag.stationName, json.getJSONObject("result").getString("terrace"));
                        // The "code" key is saved only on this path, not on the WeChat or one-tap
                        // paths.
                        DataCenterManager.Instance().save(WelActivity.this, KeyFlag.code, json.getJSONObject("result").getString("code"));

                        AppUtils.login(WelActivity.this, new AppUtils.loginCallBack() {
                            @Override
                            public void onSuccess() {
                                closeLoadingDialog();
                                ToastTools.showShort(WelActivity.this, "登录成功");

                                // activity normally refers to this instance, but any later
                                // WelActivity instance overwrites the static field. In that case
                                // both that instance and this one close.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        activity.finish();
                                        activity = null;
                                        finish();
                                    }
                                }, 200);
                            }

                            @Override
                            public void onFailure() {
                                closeLoadingDialog();
                            }
                        });

                    } else {
                        // A non-zero code shows the server's msg text as it is.
                        ToastUtils.showShortToast(WelActivity.this, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Any JSONException during parsing or the getString reads gives a generic
                    // server-error toast.
                    showToast("服务器错误");
                }
            }
        });
    }

    /**
     * Static and shared by every instance. It is assigned in initUI and cleared only on the
     * password success path.
     */
    public static Activity activity;

    /**
     * tv_register here does not open registration. It submits the privacy consent, and that
     * success starts one-tap verification.
     */
    @OnClick({R.id.tv_register, R.id.tv_login_wx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_register:
                submitPrivacyGrantResult(true);
                break;
            case R.id.tv_login_wx:
                // WeChat counts as installed when the package manager has a launch intent for its
                // package. Otherwise a toast asks the user to install it.
                if (getPackageManager().getLaunchIntentForPackage("com.tencent.mm") != null) {
                    // Sends the request through the app-wide API object. The reply reaches this
                    // screen only as the "wx_code" preference that onResume reads.
                    CaiNiaoApplication.api.sendReq(req);
                } else {
                    T.showShort(WelActivity.this, "请安装微信客户端");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands the result to the Tencent SDK, which calls back into this class's IUiListener
        // methods.
        Tencent.onActivityResultData(requestCode, resultCode, data, this);
    }

    @Override
    public void onBack(View view) {

    }

    @Override
    public void onComplete(Object response) {
        // Only a reply containing "openid" is handled. If any of the six fields is missing, the
        // exception is printed and nothing else happens.
        if (response.toString().contains("openid")) {
            try {
                JSONObject obj = new JSONObject(response.toString());
                checkIsBind("qq", obj.getString("openid"), obj.getString("unionid"), obj.getString("access_token"), obj.getString("nickname"), obj.getString("headimgurl"), obj.getString("sex"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(UiError uiError) {
        T.showShort(WelActivity.this, "登录异常");
    }

    @Override
    public void onCancel() {
        T.showShort(WelActivity.this, "取消操作");
    }

    /**
     * Submits the privacy consent result. One-tap verification starts only after the submission
     * succeeds, and a failure is just logged.
     */
    private void submitPrivacyGrantResult(boolean granted) {
        MobSDK.submitPolicyGrantResult(granted, new OperationCallback<Void>() {
            @Override
            public void onComplete(Void v) {
                Log.d("BaseActivity", "隐私协议授权结果提交：成功");
                toFastLogin();
            }

            @Override
            public void onFailure(Throwable t) {
                Log.d("BaseActivity", "隐私协议授权结果提交：失败");
            }
        });
    }


    private void preVerify() {
    }

    private void toFastLogin() {
        // Uses the callback field below; its onComplete passes the tokens on to
        // checkRegisterMobPhone.
        SecVerify.verify(callback);
    }

    /**
     * Held in a field so toFastLogin can pass the same instance on each call.
     */
    private VerifyCallback callback = new VerifyCallback() {

        @Override
        public void onOtherLogin() {

        }

        @Override
        public void onUserCanceled() {
            // Closes any progress dialog from the verification flow before the cancel toast.
            CommonProgressDialog.dismissProgressDialog();
            Toast.makeText(WelActivity.this, "用户取消登录", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onComplete(VerifyResult data) {
            // Closes the authorization page and its progress dialog, then opens a new progress
            // dialog while the backend check runs. A null result does nothing more.
            SecVerify.finishOAuthPage();
            CommonProgressDialog.dismissProgressDialog();
            if (data != null) {
                Log.d("ccccc", "operator: " + data.getOperator());
                CommonProgressDialog.showProgressDialog(WelActivity.this);
                // The SDK's token is sent under the name mobToken, next to the operator token and
                // operator name.
                checkRegisterMobPhone(data.getOpToken(), data.getOperator(), data.getToken());
            }
        }

        @Override
        public void onFailure(VerifyException e) {
            Log.e("BaseActivity", "verify failed", e);
            int code = e.getCode();// 错误码
            String desc = e.getMessage();// 错误描述
            Throwable cause = e.getCause();
            // The cause, when present, shows which lower step failed; its message is added only
            // when it is not empty.
            String detailMessage = cause != null ? cause.getMessage() : null;// 通过cause了解底层哪一步发生错误，用于排查

            // With code 5, message "x" and no cause, the toast text is "错误码: 5\n错误信息: x", two
            // lines.
            String message = "错误码: " + code + "\n错误信息: " + desc;
            if (!TextUtils.isEmpty(detailMessage)) {
                message += "\n详细信息: " + detailMessage;
            }
            Toast.makeText(WelActivity.this, message, Toast.LENGTH_SHORT).show();
        }
    };
}
