/*
 * Shows the user's personal center: profile, member group, balance and income figures, an ad
 * banner, and a grid of shortcuts to other screens. Its data comes from several independent POST
 * requests. getUserMsg fills the profile and stores the parsed user globally, getVipData fills the
 * money figures and stops the pull-to-refresh spinner, getGroupList fills the level titles and
 * then calls getVipData, and getBanner fills the banner. onCreateView binds the views and starts
 * the first loads, and onResume, pull-to-refresh and a sendUserMessage broadcast reload parts of
 * the screen. The orders shortcut first asks the server, through OkHttp, whether an account is
 * bound; if not, it runs the Alibc login and binds an id derived from the session.
 */
package com.android.jhl.fragments;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.android.jhl.CaiNiaoApplication;
import com.android.jhl.R;
import com.android.jhl.activity.BindActivity;
import com.android.jhl.activity.FeedBackActivity;
import com.android.jhl.activity.InComeActivity;
import com.android.jhl.activity.JsWebViewActivity;
import com.android.jhl.activity.KfActivity;
import com.android.jhl.activity.MyMarketActivity;
import com.android.jhl.activity.NewClassActivity;
import com.android.jhl.activity.NewsActivity;
import com.android.jhl.activity.QdActivity;
import com.android.jhl.activity.SetActivity;
import com.android.jhl.activity.SysMessageActivity;
import com.android.jhl.activity.TeamInComeActivity;
import com.android.jhl.base.BaseLazyFragment;
import com.android.jhl.bean.BannerBean;
import com.android.jhl.bean.GroupListBean;
import com.android.jhl.bean.HomeGridBean;
import com.android.jhl.bean.PddClient;
import com.android.jhl.bean.Response;
import com.android.jhl.bean.UserBalanceRecordBean;
import com.android.jhl.bean.UserBean;
import com.android.jhl.bean.UserInfoBean;
import com.android.jhl.common.ACache;
import com.android.jhl.common.CommonUtils;
import com.android.jhl.common.LogUtils;
import com.android.jhl.common.SPUtils;
import com.android.jhl.common.T;
import com.android.jhl.config.Constants;
import com.android.jhl.https.HttpUtils;
import com.android.jhl.https.onOKJsonHttpResponseHandler;
import com.android.jhl.login.WelActivity;
import com.android.jhl.my.CollectionActivity;
import com.android.jhl.my.MyInformationActivity;
import com.android.jhl.my.MyMessageActivity;
import com.android.jhl.my.MyOrderActivity;
import com.android.jhl.my.MyShareUrlActivity;
import com.android.jhl.my.PutForwardActivity;
import com.android.jhl.utils.BroadcastContants;
import com.android.jhl.utils.BroadcastManager;
import com.android.jhl.utils.FixedHeadScrollView;
import com.android.jhl.utils.RouterUtils;
import com.android.jhl.widget.CircleImageView;
import com.android.jhl.widget.TimeAxisProgressBarView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import cz.msebera.android.httpclient.Header;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：个人中心界面
 */
public class MyFragment extends BaseLazyFragment implements FixedHeadScrollView.FixedHeadScrollViewListener {
    public static final String TAG = "MyFragment";
    private View view;
    @BindView(R.id.civ_head)
    CircleImageView civ_head;
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.tp_pro)
    TimeAxisProgressBarView tp_pro;
    /**
     * Disk cache handle, fetched again on each successful profile load, where the avatar URL and
     * group id are written under the keys avatar and group_id.
     */
    private ACache mAcache;
    @BindView(R.id.txt_ye)
    TextView txtYe;
    @BindView(R.id.txt_sr)
    TextView txt_sr;
    private boolean isPrepared;
    @BindView(R.id.tv_userlever)
    TextView tv_userlever;
    /**
     * Last parsed profile. When a later response has an empty data field, this keeps the earlier
     * value, and that value is shown again.
     */
    private UserInfoBean userBean;
    @BindView(R.id.txt_grade)
    TextView txtGrade;
    @BindView(R.id.txt_code)
    TextView txtCode;
    @BindView(R.id.txt_last_month)
    TextView txtLastMonth;
    @BindView(R.id.txt_now_month)
    TextView txtNowMonth;
    @BindView(R.id.txt_today)
    TextView txtToday;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;//下拉刷新
    @BindView(R.id.my_banner)
    Banner banner;
    @BindView(R.id.txt_four)
    TextView txtFour;
    @BindView(R.id.txt_three)
    TextView txtThree;
    @BindView(R.id.txt_two)
    TextView txtTwo;
    @BindView(R.id.txt_one)
    TextView txtOne;
    /**
     * Turns a clicked banner entry into navigation through routerChange; created at the end of
     * init.
     */
    RouterUtils ru;
    @BindView(R.id.txt_market_income)
    TextView txtMarketIncome;

    private AlibcLogin alibcLogin;
    /**
     * Session token copied from preferences in onResume and placed into the UserBean built by
     * getUserMsg; it stays empty until onResume has run.
     */
    String token = "";
    /**
     * Banner entries in the same order as the image URLs given to the banner, so a click position
     * indexes straight into this list.
     */
    private List<BannerBean> images = new ArrayList<>();  //banner数据

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it, and the returned view becomes the
        // fragment's root.
        view = inflater.inflate(R.layout.fragment_my, container, false);
        // Binding must come before init and addListener, because both use the bound views. The
        // profile and statistics loads then start at once, before onResume.
        ButterKnife.bind(this, view);
        init();
        addListener();
        getUserMsg();
        getVipData();
        return view;
    }

    private void init() {
        // Status bar colour for this screen, applied again in onHiddenChanged whenever the
        // fragment is shown.
        setStatusBar(getResources().getColor(R.color.colo_FF4973));

        alibcLogin = AlibcLogin.getInstance();
        this.getLayoutInflater().inflate(R.layout.fragment_my, null);
        //设置图片加载器
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Glide cannot load into a destroyed activity, so no image is requested once the
                // host is gone. The cast treats the banner's context as an Activity.
                if (context != null && !((Activity) context).isDestroyed()) {
                    // The memory cache is skipped, and no_banner is shown when a URL fails to
                    // load.
                    Glide.with(context).load(path).asBitmap()
                            .skipMemoryCache(true)
                            .dontAnimate()
                            .error(R.drawable.no_banner)
                            .into(imageView);
                }
            }
        });
        //设置banner样式
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(BannerConfig.CENTER);
        // The Handler is created on the main thread here, so getBanner runs on the main thread 200
        // ms later, after this view has been returned and attached.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getBanner();
            }
        }, 200);
        // The income label text comes from a shared constant, not from any response.
        txt_sr.setText(Constants.shouru);
        ru = new RouterUtils();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding and showing does not run init again, so the status bar colour is reapplied each
        // time the fragment becomes visible.
        if (!hidden) {
            setStatusBar(getResources().getColor(R.color.colo_FF4973));
        }
    }

    private void addListener() {
        // Only pull-down is used. A refresh reloads the profile and statistics, and getVipData's
        // onFinish stops the spinner whether its request succeeds or fails.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getUserMsg();
                getVipData();
            }
        });
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Copies the clicked entry's fields into a HomeGridBean, which routerChange uses
                // to pick the destination. The position is valid only while images keeps the order
                // that was handed to the banner.
                HomeGridBean bean = new HomeGridBean();
                bean.id = images.get(position).getId();
                bean.cat_id = images.get(position).getCat_id();
                bean.title = images.get(position).getTitle();
                bean.img = images.get(position).getImg();
                bean.href = images.get(position).getHref();
                bean.type = images.get(position).getType();
                bean.type_value = images.get(position).getType_value();
                ru.routerChange(context, bean);
            }
        });
        // Autoplay stays off until getBanner has real images; getBanner turns it on with a 5000 ms
        // interval.
        banner.isAutoPlay(false);
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    //红包接口
    private void hongbao() {
        // Timestamp in whole seconds, e.g. 1234567 ms becomes 1234; the same string goes into both
        // the params and the signed map.
        String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        String type = "hkx.UserBalanceRecord.receiveBonus";
        RequestParams params = new RequestParams();
        params.put("data_type", PddClient.data_type);
        params.put("version", PddClient.version);
        params.put("timestamp", timeStamp);
        params.put("token", SPUtils.getStringData(context, "token", ""));
        params.put("type", type);
        // The map repeats the five request fields so that getSign signs exactly what is sent. sign
        // itself is added to params only, never to the map.
        Map<String, String> map = new HashMap<>();
        map.put("data_type", PddClient.data_type);
        map.put("version", PddClient.version);
        map.put("timestamp", timeStamp);
        map.put("token", SPUtils.getStringData(context, "token", ""));
        map.put("type", type);

        params.put("sign", PddClient.getSign(map));
        HttpUtils.post("http://shop.example/app.php?c=UserBalanceRecord&a=receiveBonus", params, new TextHttpResponseHandler() {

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
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");
                    Intent intent = new Intent(context, QdActivity.class);
                    // getString throws when money is missing, so such a response jumps to the
                    // catch before the flag is saved or any screen opens.
                    intent.putExtra("money", jsonObject.getString("money"));
                    // The flag is stored as 1 whatever code the server returns, as long as money
                    // was present.
                    SPUtils.saveIntData(context, "hongbao", 1);
                    // Code 0 shows a fixed message on QdActivity; any other code passes the
                    // server's msg through instead.
                    if (code == 0) {
                        intent.putExtra("mess", "新年红包已存至余额~");
                    } else {
                        intent.putExtra("mess", msg);
                    }
                    startActivity(intent);

                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }
        });
    }

    @Override
    protected void ReceiverIsLoginMessage() {
        super.ReceiverIsLoginMessage();
    }

    //获取banner广告
    private void getBanner() {
        //获取幻灯片
        RequestParams params = new RequestParams();
        // Only banner category 7 is requested.
        params.put("cat_id", 7);
        HttpUtils.post("http://shop.example/app.php?c=Banner&a=getBannerList", params, new onOKJsonHttpResponseHandler<BannerBean>(new TypeToken<Response<BannerBean>>() {
        }) {
            @Override
            public void onSuccess(int statusCode, Response<BannerBean> response) {
                // The old list is cleared only on success, so a failed response keeps the current
                // slides and their click targets.
                if (response.isSuccess()) {
                    // The response replaces the list, keeping server order, which bannerList
                    // copies one-to-one below.
                    images.clear();
                    images.addAll(response.getData().getList());
                    List<Object> bannerList = new ArrayList<>();
                    for (int i = 0; i < images.size(); i++) {
                        String strImg = "" + images.get(i).getImg();
                        LogUtils.d("homgefragment->banner:" + strImg);
                        bannerList.add(strImg);
                        if ("15".equals(images.get(i).getId())) {
                            SPUtils.getIntData(context, "hongbao", 0);
                        }
                    }
                    // update replaces the slides with bannerList, whose index i matches images
                    // index i, which is the pairing the click listener relies on.
                    banner.isAutoPlay(true);
                    banner.setDelayTime(5000);
                    banner.update(bannerList);
                } else {
                    // A non-success response only shows its message; the banner is left as it was.
                    showToast(response.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }
        });
    }

    @Override
    protected void ReceiverBroadCastMessage(String act, String type, Serializable object, Intent intent) {
        super.ReceiverBroadCastMessage(act, type, object, intent);
        // Only the sendUserMessage action reloads the profile; other actions go to the base class
        // only.
        if (BroadcastContants.sendUserMessage.equals(act)) {
            getUserMsg();
        }
    }

    @Override
    public void onDestroy() {
        // After the base class runs, the registration for sendUserMessage is dropped, so this
        // fragment stops receiving that action.
        super.onDestroy();
        //Fragment被摧毁的时候，释放
        BroadcastManager.getInstance(getActivity()).destroy(BroadcastContants.sendUserMessage);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * One handler for all shortcut views. Every bound id has a case, and most cases open an
     * activity with no extras.
     */
    @OnClick({R.id.ll_mes, R.id.ll_info, R.id.ll_about,
            R.id.txt_tj, R.id.txt_sy, R.id.txt_dd, R.id.btn_tx, R.id.ll_kf, R.id.txt_set, R.id.txt_market,
            R.id.ll_vip, R.id.yu_one, R.id.yu_three, R.id.yu_two, R.id.btn_copy, R.id.ll_collect, R.id.ll_myvip, R.id.ll_wt,
            R.id.ll_hz, R.id.ll_fk, R.id.txt_market_income, R.id.ll_xy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_mes://跳转到系统消息
                openActivity(SysMessageActivity.class);
                break;
            case R.id.ll_myvip://会员中心
                // The web view gets its page title and URL as intent extras.
                Intent intent_myvip = new Intent(context, JsWebViewActivity.class);
                intent_myvip.putExtra("title", "会员中心");
                intent_myvip.putExtra("url", "http://shop.example/Public/h5app/index.html#/vip");
                startActivity(intent_myvip);
                break;
            case R.id.ll_info://跳转到资料页
                openActivity(MyInformationActivity.class);
                break;
            case R.id.txt_set://跳转到设置
                openActivity(SetActivity.class);
                break;
            case R.id.ll_about://跳转到关于我们
                // The about and agreement pages open the same NewsActivity, each with its own
                // content constant and title.
                NewsActivity.actionStart(context, Constants.about_us, "关于我们");
                break;
            case R.id.ll_xy://跳转到用户协议与隐私条款
                NewsActivity.actionStart(context, Constants.agreement_privacy, "用户协议与隐私条款");
                break;
            case R.id.txt_tj://跳转到推荐好友
                openActivity(MyShareUrlActivity.class);
                break;
            case R.id.txt_dd://检测淘宝绑定后跳转到我的订单
                // Opening the orders goes through a server check and a possible account binding,
                // both asynchronous.
                whetherBindingTaobao();
                break;
            case R.id.txt_market://跳转到我的市场
                openActivity(MyMarketActivity.class);
                break;
            case R.id.ll_vip://跳转到会员等级
                openActivity(NewClassActivity.class);
                break;
            case R.id.btn_tx://跳转到提现页面
                // Without a payout account the user is sent to BindActivity. Otherwise the balance
                // is read back from txtYe by removing the prefix that getVipData writes, e.g. 余额:
                // 12.50 becomes 12.50.
                if (CaiNiaoApplication.getUserInfoBean().user_msg.alipay_account == null) {
                    openActivity(BindActivity.class);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("balance", txtYe.getText().toString().replace("余额: ", ""));
                openActivity(PutForwardActivity.class, bundle);
                break;
            case R.id.ll_kf://跳转到客服
                openActivity(KfActivity.class);
                break;
            // The three yu_ views fall through to the same income screen as txt_sy.
            case R.id.yu_two:
            case R.id.yu_three:
            case R.id.yu_one:
            case R.id.txt_sy://收益
                openActivity(InComeActivity.class);
                break;
            case R.id.ll_wt:
                openActivity(MyMessageActivity.class);
                break;
            case R.id.ll_hz://合作
                Intent intenthz = new Intent(context, FeedBackActivity.class);
                // The same feedback screen serves two entries: type 2 here and type 1 for the
                // feedback entry below.
                intenthz.putExtra("type", 2);
                startActivity(intenthz);
                break;
            case R.id.ll_fk://意见反馈
                Intent intentfk = new Intent(context, FeedBackActivity.class);
                intentfk.putExtra("type", 1);
                startActivity(intentfk);
                break;
            case R.id.ll_collect:
                openActivity(CollectionActivity.class);
                break;
            case R.id.txt_market_income:
                openActivity(TeamInComeActivity.class);
                break;
            case R.id.btn_copy://复制邀请码
                // The invite code shown by getUserMsg is copied, with surrounding spaces trimmed.
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(txtCode.getText().toString().trim());
                T.showShort(context, "复制成功，快去邀请好友吧");
                break;
            default:
                break;
        }
    }

    private void whetherBindingTaobao() {

        // A new OkHttpClient is built for each check, and the stored token is the only form field.
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody formBody = new okhttp3.FormBody.Builder()
                .add("token", SPUtils.getStringData(context, "token", ""))
                .build();
        final Request request = new Request.Builder().url("https://shop.example/app.php?c=User&a=whetherBindingTaobao").post(formBody).build();
        Call call = okHttpClient.newCall(request);
        // The dialog is shown before enqueue and closed in both callbacks, so it disappears
        // whether the request fails or returns.
        showLoadingDialog("检测绑定淘宝");
        // OkHttp runs these callbacks on a background thread, which is why the toasts below are
        // posted with runOnUiThread.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                closeLoadingDialog();
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                String result = response.body().string();
                closeLoadingDialog();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Android's getString converts a numeric code to text, so a code of 105
                    // matches here and sends the user to WelActivity instead of continuing.
                    if ("105".equals(jsonObject.getString("code"))) {
                        openActivity(WelActivity.class);
                        return;
                    }
                    JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                    // optString gives an empty string when is_binding is missing, which does not
                    // equal N, so that case opens the orders as if bound.
                    String is_binding = jsonObjectData.optString("is_binding");
                    if ("N".equals(is_binding)) {
                        // The Alibc login is shown only for N, and its success path hands a
                        // derived id to bindingTaobao.
                        alibcLogin.showLogin(new AlibcLoginCallback() {
                            @Override
                            public void onSuccess(int code, String openId, String nick) {
                                // The id is taken from the current Alibc session, not from the
                                // openId or nick passed to this callback.
                                String id = AlibcLogin.getInstance().getSession().userid;
                                int length = id.length();
                                // Ids of six characters or fewer bind nothing and show no message.
                                if (length > 6) {
                                    // 取用户id末6位并重排后作为绑定的淘宝id
                                    String idSub = id.substring(length - 6, length);
                                    String[] digits = idSub.split("");
                                    // Elements 0, 1, 4, 5, 2, 3 of the split array are joined in
                                    // that order, so the third and fourth move to the end.
                                    String taobaoId = digits[0] + digits[1] + digits[4] + digits[5] + digits[2] + digits[3];
                                    bindingTaobao(taobaoId);
                                }
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                // Login failure is logged, and the user is told to authorize
                                // before trying again.
                                Log.i("FanliActivity", "淘宝授权登录失败信息=" + msg);
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(getActivity(), "请您进行淘宝授权后再进行操作", Toast.LENGTH_LONG).show();
                                    }
                                });
                            }
                        });
                    } else {
                        // Already bound accounts go straight to MyOrderActivity.
                        openActivity(MyOrderActivity.class);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void bindingTaobao(String taobao_account) {
        // Sends the token and the derived id as tb_uid. No loading dialog is shown for this
        // request, and a network failure is only printed.
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody formBody = new okhttp3.FormBody.Builder()
                .add("token", SPUtils.getStringData(context, "token", ""))
                .add("tb_uid", taobao_account)
                .build();
        final Request request = new Request.Builder().url("https://shop.example/app.php?c=User&a=bindingTaobao").post(formBody).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                String result = response.body().string();
                // The body is read first; nothing else happens if the fragment has lost its
                // activity while waiting.
                if (getActivity() == null) return;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    // Only code 0 counts as success: the orders open and a success toast shows.
                    // Any other code only shows a failure toast.
                    if ("0".equals(code)) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //绑定成功
                                openActivity(MyOrderActivity.class);
                                Toast.makeText(getActivity(), "绑定淘宝账号成功", Toast.LENGTH_LONG).show();
                            }
                        });
                    } else {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getActivity(), "绑定淘宝账号失败", Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    private UserBalanceRecordBean recordBean;

    private void getUserMsg() {
        // Without a network connection a toast is shown and no request is sent, so the profile
        // already on screen stays.
        if (!CommonUtils.isNetworkAvailable()) {
            showToast(getResources().getString(R.string.error_network));
            return;
        }
        // No fields are added to this request's params.
        HttpUtils.post("http://shop.example/app.php?c=User&a=getUserMsg", new RequestParams(), new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                LogUtils.e(TAG, "onFailure()--" + responseString);
            }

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

                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");
                    String data = jsonObject.optString("data");
                    // A non-zero code only shows the server's msg, and the views keep their
                    // current values.
                    if (code == 0) {
                        // An empty data field skips parsing, so userBean still holds the previous
                        // load's value and is applied again.
                        if (!TextUtils.isEmpty(data)) {
                            Gson gson = new Gson();
                            userBean = gson.fromJson(data.trim(), UserInfoBean.class);
                            // The parsed profile is also stored globally; btn_tx and txtCode below
                            // read it from there.
                            CaiNiaoApplication.setUserInfoBean(userBean);
                        }
                        if (userBean != null) {
                            // The global UserBean combines user id, group id, this fragment's
                            // token field, avatar, nickname and is_forever.
                            UserBean user = new UserBean(userBean.user_detail.user_id, userBean.user_msg.group_id, token, userBean.user_detail.avatar, userBean.user_detail.nickname, userBean.user_msg.is_forever);
                            CaiNiaoApplication.setUserBean(user);
                            // The phone number is kept in preferences under phone.
                            SPUtils.saveStringData(context, "phone", userBean.user_msg.phone);
                            if (userBean.user_detail != null) {
                                // The name line shows the phone number, not the nickname.
                                tv_username.setText(userBean.user_msg.phone);
                                // The invite code is read back from the global bean set just
                                // above, which is the same object as userBean when data was parsed
                                // in this call.
                                txtCode.setText(CaiNiaoApplication.getUserInfoBean().user_msg.auth_code);
                                Glide.with(context)
                                        .load(userBean.user_detail.avatar)
                                        .dontAnimate()
                                        .placeholder(R.mipmap.icon_defult_boy)
                                        .error(R.mipmap.icon_defult_boy)
                                        .into(civ_head);

                                // The avatar URL and group id are cached only when they are
                                // non-null, so an earlier value stays if a field is missing.
                                mAcache = ACache.get(getActivity());
                                if (userBean != null) {
                                    if (userBean.user_detail != null) {
                                        if (userBean.user_detail.avatar != null) {
                                            mAcache.put("avatar", userBean.user_detail.avatar);
                                        }
                                    }
                                    if (userBean.user_msg != null) {
                                        if (userBean.user_msg.group_id != null) {
                                            mAcache.put("group_id", userBean.user_msg.group_id);
                                            // The group name is shown as text until the group icon
                                            // arrives and replaces it.
                                            tv_userlever.setText(userBean.user_msg.group_name);
                                            // Groups 3 and 4 show the market income entry; group 2
                                            // and any other id hide it.
                                            if ("3".equals(userBean.user_msg.group_id)) {
                                                txtMarketIncome.setVisibility(View.VISIBLE);
                                            } else if ("4".equals(userBean.user_msg.group_id)) {
                                                txtMarketIncome.setVisibility(View.VISIBLE);
                                            } else if ("2".equals(userBean.user_msg.group_id)) {
                                                txtMarketIncome.setVisibility(View.GONE);
                                            } else {
                                                txtMarketIncome.setVisibility(View.GONE);
                                            }
                                        }
                                    }
                                    if (userBean.user_msg != null) {
                                        if (userBean.user_msg.group_icon != null) {
                                            // The icon path is appended to the host. A custom
                                            // target receives the bitmap here instead of Glide
                                            // putting it into a view.
                                            Glide.with(getActivity())
                                                    .load("http://shop.example" + userBean.user_msg.group_icon)
                                                    .asBitmap()
                                                    .placeholder(R.mipmap.l1)
                                                    .error(R.mipmap.l1)
                                                    .into(new SimpleTarget<Bitmap>() {
                                                        @Override
                                                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                                            BitmapDrawable drawable = new BitmapDrawable(resource);
                                                            // On API 16 and up the icon becomes the label's
                                                            // background and the group name text is cleared; on
                                                            // older versions the text stays.
                                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                                tv_userlever.setBackground(drawable);
                                                                tv_userlever.setText("");
                                                            }
                                                        }
                                                    });
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void lazyload() {
    }

    @Override
    public void sendDistanceY(int y) {
    }

    private void getVipData() {
        // No fields are added to this request's params; the response carries balance, exp and the
        // income amounts under data.
        HttpUtils.post("http://shop.example/app.php?c=UserBalanceRecord&a=statistics2", new RequestParams(), new TextHttpResponseHandler() {


            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success or failure, so the spinner started by pull-to-refresh or
                // autoRefresh always stops once the statistics request ends.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");
                    if (code == 0) {
                        // Each field is read with getString, so one missing key aborts the
                        // remaining lines and leaves the views after it unchanged.
                        String exp = jsonObject.getJSONObject("data").getString("exp");
                        // The 余额: prefix written here is what the btn_tx case strips off to get
                        // the bare balance.
                        txtYe.setText("余额: " + jsonObject.getJSONObject("data").getString("balance"));
                        txtGrade.setText(jsonObject.getJSONObject("data").getString("exp"));
                        txtLastMonth.setText(jsonObject.getJSONObject("data").getString("amount_last"));
                        txtNowMonth.setText(jsonObject.getJSONObject("data").getString("amount_current"));
                        txtToday.setText(jsonObject.getJSONObject("data").getString("amount_today"));
                        // Four figures are kept in preferences as my_money_one to my_money_four:
                        // amount, amount_last, amount_current and balance, in that order.
                        SPUtils.saveStringData(context, "my_money_one", jsonObject.getJSONObject("data").getString("amount"));
                        SPUtils.saveStringData(context, "my_money_two", jsonObject.getJSONObject("data").getString("amount_last"));
                        SPUtils.saveStringData(context, "my_money_three", jsonObject.getJSONObject("data").getString("amount_current"));
                        SPUtils.saveStringData(context, "my_money_four", jsonObject.getJSONObject("data").getString("balance"));
                        txtGrade.setText(exp);
                        try {
                            // exp must parse as an int to move the progress bar; a value such as
                            // 12.5 or an empty string is ignored, and the bar keeps its old
                            // progress.
                            tp_pro.setProgress(Integer.parseInt(exp));
                        } catch (Exception e) {

                        }
                    } else {
                        // A non-zero code only shows the server's msg.
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }
        });
    }

    private void getGroupList() {
        // Fills the level labels from the first four list entries in order. A shorter list leaves
        // the remaining labels untouched, and entries past the fourth are ignored.
        HttpUtils.post("http://shop.example/app.php?c=UserGroup&a=getGroupList", new RequestParams(), new onOKJsonHttpResponseHandler<GroupListBean>(new TypeToken<Response<GroupListBean>>() {
        }) {
            @Override
            public void onSuccess(int statusCode, Response<GroupListBean> response) {
                if (response.isSuccess()) {
                    List<GroupListBean.Item> list = response.getData().list;
                    for (int i = 0; i < list.size(); i++) {
                        switch (i) {
                            case 0:
                                txtOne.setText(list.get(i).title);
                                break;
                            case 1:
                                txtTwo.setText(list.get(i).title);
                                break;
                            case 2:
                                txtThree.setText(list.get(i).title);
                                break;
                            case 3:
                                txtFour.setText(list.get(i).title);
                                break;
                            default:
                                break;
                        }
                    }
                    // Statistics reload only after a successful group list; this is how each
                    // resume reaches getVipData.
                    getVipData();
                } else {
                    showToast(response.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Group titles, and through them the statistics, reload on every resume.
        getGroupList();
        // The token is read again on each resume, so the next profile load uses the current stored
        // value.
        token = SPUtils.getStringData(context, "token", "");
        // The is flag defaults to 1, so a resume with no stored value triggers autoRefresh, which
        // runs the refresh listener and loads the profile and statistics. Saving 0 then stops
        // later resumes from doing this.
        String is = SPUtils.getStringData(context, "is", "1");
        if ("1".equals(is)) {
            refreshLayout.autoRefresh();
            SPUtils.saveStringData(context, "is", "0");
        }
    }
}
