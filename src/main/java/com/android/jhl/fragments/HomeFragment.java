/*
 * Builds and drives a shopping home screen: a vertical RecyclerView whose header view holds
 * banners, category tab bars, a paged icon grid, promo image slots, a timed flash-sale grid, a
 * hot-goods grid and a scrolling earnings ticker, with a paged product list below it. Nearly every
 * section is filled by its own asynchronous HTTP call, started from init() or from the delayed
 * startup runnable. Each callback clears or appends to a field list and notifies the matching
 * adapter. Pull-to-refresh and load-more page through the product list using a min_id cursor
 * returned by the server. Two Handlers keep repeating loops alive, one for the flash-sale
 * countdown and one for the ticker, while scroll listeners fade in a second top bar and show a
 * back-to-top button.
 */
package com.android.jhl.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.jhl.R;
import com.android.jhl.activity.BaoYouActivity;
import com.android.jhl.activity.CommissionPhbActivity;
import com.android.jhl.activity.DailyBonusActivity;
import com.android.jhl.activity.DouActivity;
import com.android.jhl.activity.HaoWuActivity;
import com.android.jhl.activity.JdActivity;
import com.android.jhl.activity.KfActivity;
import com.android.jhl.activity.NewClassActivity;
import com.android.jhl.activity.PHBActivity;
import com.android.jhl.activity.PddActivity;
import com.android.jhl.activity.PinPaiActivity;
import com.android.jhl.activity.PromotionDetailsActivity;
import com.android.jhl.activity.QdActivity;
import com.android.jhl.activity.SearchActivity;
import com.android.jhl.activity.ShopActivity;
import com.android.jhl.activity.ShopMallActivity;
import com.android.jhl.activity.SysMessageActivity;
import com.android.jhl.activity.TuanYouActivity;
import com.android.jhl.activity.VIPActivity;
import com.android.jhl.activity.WebViewActivity;
import com.android.jhl.activity.WebViewActivity3;
import com.android.jhl.activity.ZeroBuyActivity;
import com.android.jhl.adapter.HomeIconAdapter;
import com.android.jhl.adapter.IndexCatAdapter;
import com.android.jhl.adapter.TodayHighlightsAdapter;
import com.android.jhl.adapter.TodayHighlightsChildAdapter;
import com.android.jhl.base.BaseLazyFragment;
import com.android.jhl.bean.BannerBean;
import com.android.jhl.bean.GoodsMoney;
import com.android.jhl.bean.HaoDanBean;
import com.android.jhl.bean.HomeGridBean;
import com.android.jhl.bean.MessageCenterBean;
import com.android.jhl.bean.PddClient;
import com.android.jhl.bean.Response;
import com.android.jhl.bean.SetBean;
import com.android.jhl.bean.ShopTabsBean;
import com.android.jhl.bean.ShopTabsChildBean;
import com.android.jhl.bean.TodayHighlightsBean2;
import com.android.jhl.common.LogUtils;
import com.android.jhl.common.SPUtils;
import com.android.jhl.config.Constants;
import com.android.jhl.https.HttpUtils;
import com.android.jhl.https.onOKJsonHttpResponseHandler;
import com.android.jhl.liwushuo.LwsActivity;
import com.android.jhl.utils.RouterUtils;
import com.android.jhl.utils.UIUtils;
import com.android.jhl.widget.indicator.MagicIndicator;
import com.android.jhl.widget.indicator.buildins.commonnavigator.CommonNavigator;
import com.android.jhl.widget.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.android.jhl.widget.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.android.jhl.widget.indicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.android.jhl.widget.indicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.android.jhl.widget.indicator.buildins.commonnavigator.titles.ClipPagerTitleView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gcssloop.widget.PagerGridLayoutManager;
import com.gcssloop.widget.PagerGridSnapHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kd.charge.entrance.KdCharge;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.uuch.adlibrary.AdManager;
import com.uuch.adlibrary.bean.AdInfo;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.youth.banner.transformer.ZoomOutTranformer;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Setup order matters: onCreateView binds the ButterKnife fields, then init() inflates the header,
 * looks up its views and fires the section requests, and only then does addListener() run, because
 * it attaches listeners to gridView, gridView_hw, banner and adBanner, which are found in the
 * header during init(). Clicks on header views are handled by this class's onClick(View), while
 * views in the bound layout go through onViewClicked.
 */
public class HomeFragment extends BaseLazyFragment implements View.OnClickListener {
    private View view;
    @BindView(R.id.home_recyclerView)
    RecyclerView homeRecyclerView;
    Unbinder unbinder;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private TodayHighlightsAdapter highlightsAdapter;
    private TodayHighlightsChildAdapter fastBuyAdapter;
    private LinearLayoutManager linearLayoutManager;
    private List<ShopTabsChildBean> tabTitles = new ArrayList<>();
    /**
     * Paging cursor for getTbkListRequst. The value "1" marks the first page and makes the
     * response handler empty the accumulated product list before appending. Each successful
     * response overwrites it with the server's min_id, and onRefresh puts it back to "1".
     */
    private String min_id = "1";
    /**
     * Backing list of highlightsAdapter. Each successful page response clears it and re-adds a
     * single section whose list is taobaoGuesChildtBeans, so it holds at most one entry.
     */
    private List<TodayHighlightsBean2> todayHighlightsBeans = new ArrayList<>();
    /**
     * Flash-sale items for the time slot in hour_type. getFastBuyListRequst clears and refills
     * this list in place, because fastBuyAdapter and the gridView click handler hold on to it.
     */
    private List<HaoDanBean> todayHighlightsBeans2 = new ArrayList<>();

    /**
     * Hot-goods items shown in gridView_hw. getHotGoodsList only appends to this list and never
     * clears it, and the gridView_hw click handler reads it by position.
     */
    private List<HaoDanBean> todayHighlightsBeans_hw = new ArrayList<>();
    private TodayHighlightsChildAdapter haoWuAdapter;

    /**
     * Chooses the section title used by refresh and load-more: 0 requests with "必推精选", 1 with an
     * empty title. Any other value makes both callbacks do nothing, which leaves the refresh
     * header spinning until something else finishes it.
     */
    private int Home_Search = 0;
    private int indexNum = 1;
    private int refreshStatus = 0;// 0正常 1刷新
    /**
     * Slot lists filled by getBkList for cat_id 1, 2 and 3. The click handlers read fixed indexes
     * from them (xinren 1 and 2, sixGrid 0 to 5, fiveGrid 0 to 4), which match the image views
     * each position was loaded into. A click before the response arrives finds an empty list.
     */
    List<HomeGridBean> xinren = new ArrayList<>();
    List<HomeGridBean> sixGrid = new ArrayList<>();
    List<HomeGridBean> fiveGrid = new ArrayList<>();
    /**
     * Products gathered across pages. The first page (min_id "1") clears it, and later pages
     * append, so the one section in todayHighlightsBeans grows as the user loads more.
     */
    List<HaoDanBean> taobaoGuesChildtBeans = new ArrayList<>();
    private MZBannerView adBanner;

    private ImageView img_zero, img_new;
    private RecyclerView homeGrid;
    private HomeIconAdapter homeIconAdapter;
    /**
     * Both lists line up position for position with the pages of adBanner and banner, so the
     * banner click listeners can map a page position back to its BannerBean.
     */
    private List<BannerBean> adImages = new ArrayList<>();
    private List<BannerBean> images = new ArrayList<>();
    private List<MessageCenterBean.MessageCenterChildBean> announcements = new ArrayList<>();
    private List<SetBean.Item> homeItems = new ArrayList<>();

    private RadioGroup page_rg;
    private TextView txtHour, txtMinutes, txtSec, tv_time_j, tv_time_q, tv_time_s, tv_time_j_t, tv_time_q_t, tv_time_s_t;
    private View tv_time1, tv_time2, tv_time3;
    private Banner banner;
    private GridView gridView, gridView_hw;
    /**
     * hour_type is the slot code sent in the flash-sale request and changes when a slot tab is
     * tapped. hour_temp keeps the slot picked from the clock in init, so the three tabs can
     * request one below, equal to or one above it no matter which tab was tapped last.
     */
    int hour_type = 1, hour_temp = 1;
    ImageView img_head, ll_pdd, ll_qg, ll_jd, ll_home_one, ll_home_two, ll_home_three, ll_home_four, ll_home_five, ll_home_six;
    @BindView(R.id.lay_more)
    RecyclerView lay_more;
    CheckBox img_more;
    View haowu, ll_new;
    ImageView ll_phb, ll_zero;
    RouterUtils ru;
    LinearLayout bgHead;
    @BindView(R.id.bg_head2)
    LinearLayout bgHead2;
    @BindView(R.id.img_head2)
    ImageView imgHead2;
    @BindView(R.id.tabBar2)
    MagicIndicator tabBar2;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.img_more2)
    CheckBox imgMore2;
    TextView tv_title_content;
    MagicIndicator tabBar;
    Animation translateAnimation;

    /**
     * Keeps the countdown Handler rescheduling itself. It is static, so its value is shared by
     * every instance of the class; setTimer sets it and stopTimer clears it.
     */
    private static boolean timerRunning = true;
    /**
     * Cached instance handed out by getInstance(). Once set, later calls return this same object
     * instead of a new fragment.
     */
    public static HomeFragment fragment;
    private ImageView homeBg;

    /**
     * Lazily creates the shared instance on the first call and returns it on every later call.
     * This check-then-assign is not synchronized, so it relies on being called from a single
     * thread such as the main thread.
     */
    public static HomeFragment getInstance() {
        if (fragment == null) {
            fragment = new HomeFragment();
        }
        return fragment;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home, container, false);//关联布局
        ButterKnife.bind(this, view);//绑定
        init();
        addListener();
        isVisible = true;
        // isVisible was set on the line above, so lazyload() always passes its check here and
        // issues the category-tab request at once.
        lazyload();
        // The ticker Handler uses this animation each time it changes the text. The first ticker
        // message is sent 2000 ms after the earnings response arrives, and that response comes
        // back only after this method has returned.
        translateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rr);
        return view;
    }

    /**
     * Parses the end of the current flash-sale window from date and time text built in init. The
     * month and day are not zero-padded there, and the default lenient parsing still accepts them.
     */
    DateFormat df_date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    Date endTime;

    /**
     * Starts the one-second countdown loop by sending message 999 after a one-second delay. The
     * Handler reschedules that message on each tick for as long as timerRunning stays true.
     */
    private void setTimer() {
        timerRunning = true;
        Message msg = mHandler.obtainMessage(999);
        mHandler.sendMessageDelayed(msg, 1000);
    }

    /**
     * 倒计时
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 999 drives the countdown, so other messages on this Handler are
            // ignored.
            if (msg.what == 999) {
                // Once stopTimer clears the flag, the tick does not reschedule itself and the loop
                // ends.
                if (timerRunning) {
                    // 计算时间差（毫秒）
                    long endTimeLong = endTime.getTime();
                    long time = endTimeLong - new Date().getTime();

                    // Splits the remaining milliseconds into days, hours, minutes and seconds. For
                    // example, 5,025,000 ms gives 0 days, then 1 hour (3,600,000), leaving
                    // 1,425,000; 23 minutes (1,380,000) leaves 45,000, which is 45 seconds, shown
                    // as 01:23:45.
                    long days = time / (1000 * 60 * 60 * 24);
                    long hours = (time - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                    long minutes = (time - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
                    long second = (time - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / 1000;
                    // The hour text always gets a "0" put in front, while minutes and seconds are
                    // padded only when below 10.
                    txtHour.setText("" + "0" + hours);
                    txtMinutes.setText(minutes < 10 ? "0" + minutes : minutes + "");
                    txtSec.setText(second < 10 ? "0" + second : second + "");
                    // Queues the next tick one second later, which keeps the countdown going.
                    Message message = mHandler.obtainMessage(999);
                    mHandler.sendMessageDelayed(message, 1000);

                }

            }

        }
    };

    /**
     * Runs after onCreateView, so homeBg, which init() finds in the header, is already set. The
     * Lollipop requirement covers Drawable.setTint. The same color is applied to the header
     * background, status bar, refresh indicator and second top bar, and it is saved under the
     * "color" preference key.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        homeBg.getDrawable().setTint(Color.parseColor("#FE547B"));
        setStatusBar(Color.parseColor("#FE547B"));
        SPUtils.saveStringData(context, "color", "#FE547B");
        refreshLayout.setPrimaryColors(Color.parseColor("#FE547B"), Color.WHITE);
        bgHead2.setBackgroundColor(Color.parseColor("#FE547B"));
    }

    /**
     * Only clears the flag. A tick that is already queued still runs once and then stops
     * rescheduling.
     */
    private void stopTimer() {
        timerRunning = false;
    }

    /**
     * Builds every adapter, the list header and its click handlers, picks the current flash-sale
     * slot from the clock, and starts the section requests. It must run after ButterKnife.bind,
     * and before addListener, which uses views looked up here.
     */
    private void init() {
        // The three adapters hold the same list objects as the fields, so callbacks later change
        // those lists in place and call notifyDataSetChanged instead of swapping in new lists.
        haoWuAdapter = new TodayHighlightsChildAdapter(context, R.layout.today_highlights_child_item, todayHighlightsBeans_hw);
        fastBuyAdapter = new TodayHighlightsChildAdapter(context, R.layout.index_item, todayHighlightsBeans2);
        highlightsAdapter = new TodayHighlightsAdapter(R.layout.today_highlights_item, todayHighlightsBeans);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        homeRecyclerView.setLayoutManager(linearLayoutManager);
        // The expandable category grid shows five columns. getTopCatListRequst fills its backing
        // list tabTitles.
        lay_more.setLayoutManager(new GridLayoutManager(context, 5));
        indexCatAdapter = new IndexCatAdapter(R.layout.item_index_cat_text, tabTitles);
        lay_more.setAdapter(indexCatAdapter);
        // The grid position is passed straight through as "index". The tab bars subtract one from
        // their index so that both paths send the same index for the same category.
        indexCatAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), ShopActivity.class);
                intent.putExtra("title", "商品");
                intent.putExtra("index", position);
                intent.putExtra("name", "");
                startActivity(intent);
            }
        });
        // Posting the scroll to the RecyclerView's queue runs it after any pending layout pass,
        // which lets the button scroll the list back to its first item, the header.
        view.findViewById(R.id.right_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                homeRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        homeRecyclerView.smoothScrollToPosition(0);
                    }
                });
            }
        });

        // Inflated without a parent, so its layout params are set by hand further down before it
        // becomes the header of highlightsAdapter.
        View header = getLayoutInflater().inflate(R.layout.home_tab_layout, null);
        tv_title_content = header.findViewById(R.id.tv_title_content);
        tv_title_content.setOnClickListener(this);

        tabBar = header.findViewById(R.id.tabBar);

        banner = header.findViewById(R.id.main_banner);
        // Loads banner images with the memory cache skipped and shows no_banner on error. The
        // check skips loading when the context is null or its activity is already destroyed; that
        // check assumes the context is an Activity.
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                if (context != null && !((Activity) context).isDestroyed()) {
                    Glide.with(context).load(path).asBitmap().skipMemoryCache(true).dontAnimate().error(R.drawable.no_banner).into(imageView);

                }

            }
        });
        adBanner = header.findViewById(R.id.home_ad);
        homeBg = header.findViewById(R.id.home_bg);

        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        banner.setIndicatorGravity(BannerConfig.CENTER);
        header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv_time_j = header.findViewById(R.id.tv_time_j);
        tv_time_q = header.findViewById(R.id.tv_time_q);
        tv_time_s = header.findViewById(R.id.tv_time_s);
        tv_time_j_t = header.findViewById(R.id.tv_time_j_t);
        tv_time_q_t = header.findViewById(R.id.tv_time_q_t);
        tv_time_s_t = header.findViewById(R.id.tv_time_s_t);
        gridView = header.findViewById(R.id.listView1);
        gridView_hw = header.findViewById(R.id.listView_hw);
        TextView tv_moreWork = header.findViewById(R.id.haowu_more);
        haowu = header.findViewById(R.id.haowu);
        // Hidden until getHotGoodsList gets at least one item back.
        haowu.setVisibility(View.GONE);
        tv_time1 = header.findViewById(R.id.tv_time1);
        tv_time2 = header.findViewById(R.id.tv_time2);
        tv_time3 = header.findViewById(R.id.tv_time3);
        smTxt = header.findViewById(R.id.txt_sm_txt);
        llSMoke = header.findViewById(R.id.page_bb);
        tv_moreWork.setOnClickListener(this);
        // setOnClickListener keeps only the last listener, so this anonymous listener replaces the
        // fragment registered on the line above. The same happens for the three time tabs below.
        tv_moreWork.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(HaoWuActivity.class);
            }
        });
        tv_time1.setOnClickListener(this);
        // Earliest tab: steps one slot back from the clock-chosen slot and highlights its label.
        // At 13:00, hour_temp is 8, so the three tabs request 7, 8 and 9. Each tab reloads the
        // flash-sale grid and resets the other two labels.
        tv_time1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hour_type = hour_temp - 1;
                getFastBuyListRequst();
                tv_time_j_t.setBackgroundResource(R.drawable.bg_btn_black8);
                tv_time_q_t.setBackgroundResource(0);
                tv_time_s_t.setBackgroundResource(0);
                tv_time_j_t.setTextColor(Color.parseColor("#EDC578"));
                tv_time_q_t.setTextColor(Color.parseColor("#858585"));
                tv_time_s_t.setTextColor(Color.parseColor("#858585"));
            }
        });
        tv_time2.setOnClickListener(this);
        tv_time2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hour_type = hour_temp;
                getFastBuyListRequst();
                tv_time_j_t.setBackgroundResource(0);
                tv_time_q_t.setBackgroundResource(R.drawable.bg_btn_black8);
                tv_time_s_t.setBackgroundResource(0);
                tv_time_j_t.setTextColor(Color.parseColor("#858585"));
                tv_time_q_t.setTextColor(Color.parseColor("#EDC578"));
                tv_time_s_t.setTextColor(Color.parseColor("#858585"));
            }
        });
        tv_time3.setOnClickListener(this);
        tv_time3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hour_type = hour_temp + 1;
                getFastBuyListRequst();
                tv_time_j_t.setBackgroundResource(0);
                tv_time_q_t.setBackgroundResource(0);
                tv_time_s_t.setBackgroundResource(R.drawable.bg_btn_black8);
                tv_time_j_t.setTextColor(Color.parseColor("#858585"));
                tv_time_q_t.setTextColor(Color.parseColor("#858585"));
                tv_time_s_t.setTextColor(Color.parseColor("#EDC578"));
            }
        });
        // Wires the two header grids to their adapters. Their item clicks are attached later in
        // addListener.
        gridView.setAdapter(fastBuyAdapter);
        gridView_hw.setAdapter(haoWuAdapter);
        img_head = header.findViewById(R.id.img_head);
        img_head.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(KfActivity.class);
            }
        });
        img_more = header.findViewById(R.id.img_more);
        txtHour = header.findViewById(R.id.txt_hour);
        txtMinutes = header.findViewById(R.id.txt_minutes);
        txtSec = header.findViewById(R.id.txt_sec);

        // Picks the current flash-sale window from the hour of day. Each branch sets the slot
        // code, the previous, current and next labels, and the countdown end time. For example,
        // 13:00 falls in the hour < 15 branch: slot 8, labels 10:00, 12:00 and 15:00, ending today
        // at 15:00:00.
        Calendar ca = Calendar.getInstance();
        // 获取当前小时
        int hour = ca.get(Calendar.HOUR_OF_DAY);
        int year = ca.get(Calendar.YEAR);
        int month = ca.get(Calendar.MONTH) + 1;
        int day = ca.get(Calendar.DAY_OF_MONTH);
        Log.d("dfasdf", "" + year + month + day);
        if (hour < 10) {
            hour_type = 6;
            tv_time_j.setText(24 + ":00");
            tv_time_q.setText("00" + ":00");
            tv_time_s.setText(10 + ":00");
            try {
                endTime = df_date.parse(year + "-" + month + "-" + day + " " + 10 + ":00:00");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else if (hour < 12) {
            hour_type = 7;
            tv_time_j.setText(24 + ":00");
            tv_time_q.setText(10 + ":00");
            tv_time_s.setText(12 + ":00");
            try {
                endTime = df_date.parse(year + "-" + month + "-" + day + " " + 12 + ":00:00");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else if (hour < 15) {
            hour_type = 8;
            tv_time_j.setText(10 + ":00");
            tv_time_q.setText(12 + ":00");
            tv_time_s.setText(15 + ":00");
            try {
                endTime = df_date.parse(year + "-" + month + "-" + day + " " + 15 + ":00:00");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else if (hour < 20) {
            hour_type = 9;
            tv_time_j.setText(12 + ":00");
            tv_time_q.setText(15 + ":00");
            tv_time_s.setText(20 + ":00");
            try {
                endTime = df_date.parse(year + "-" + month + "-" + day + " " + 20 + ":00:00");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else if (hour < 24) {
            hour_type = 10;
            tv_time_j.setText(15 + ":00");
            tv_time_q.setText(20 + ":00");
            tv_time_s.setText(24 + ":00");
            // Lenient parsing reads hour 24 as midnight at the start of the next day, so the last
            // window counts down to 00:00.
            try {
                endTime = df_date.parse(year + "-" + month + "-" + day + " " + 24 + ":00:00");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Remembers the clock-chosen slot as the base the three time tabs step from.
        hour_temp = hour_type;
        // Starts the countdown and the header requests. None of these responses depends on
        // another, so they may come back in any order.
        setTimer();
        getFastBuyListRequst();
        getHotGoodsList();
        getMoney();
        // One request per promo area: cat_id 1 fills the new-user images, 2 the six-image grid and
        // 3 the five-image row, as branched in getBkList.
        getBkList(1);
        getBkList(2);
        getBkList(3);
        ll_home_one = header.findViewById(R.id.ll_home_one);
        ll_home_two = header.findViewById(R.id.ll_home_two);
        ll_home_three = header.findViewById(R.id.ll_home_three);
        ll_home_four = header.findViewById(R.id.ll_home_four);
        ll_home_five = header.findViewById(R.id.ll_home_five);
        ll_home_six = header.findViewById(R.id.ll_home_six);
        header.findViewById(R.id.ll_home_one).setOnClickListener(this);
        header.findViewById(R.id.ll_home_two).setOnClickListener(this);
        header.findViewById(R.id.tv_right).setOnClickListener(this);
        header.findViewById(R.id.ll_home_three).setOnClickListener(this);
        header.findViewById(R.id.ll_home_four).setOnClickListener(this);
        header.findViewById(R.id.ll_home_five).setOnClickListener(this);
        header.findViewById(R.id.ll_home_six).setOnClickListener(this);
        bgHead = header.findViewById(R.id.bg_head);
        homeGrid = header.findViewById(R.id.home_grid);
        ll_new = header.findViewById(R.id.ll_new);
        img_zero = header.findViewById(R.id.img_zero);
        img_new = header.findViewById(R.id.img_new);
        ll_zero = header.findViewById(R.id.ll_zero);
        ll_qg = header.findViewById(R.id.ll_qg);
        ll_pdd = header.findViewById(R.id.ll_pdd);
        ll_phb = header.findViewById(R.id.ll_phb);
        ll_jd = header.findViewById(R.id.ll_jd);
        ru = new RouterUtils();
        // The two smaller new-user images route to xinren entries 1 and 2. Entry 0 supplies the
        // background image of ll_new instead.
        header.findViewById(R.id.img_zero).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ru.routerChange(context, xinren.get(1));
            }
        });
        header.findViewById(R.id.img_new).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ru.routerChange(context, xinren.get(2));
            }
        });
        // The five-image row routes by position to fiveGrid entries 0, 1, 2, 3 and 4 in the order
        // ll_zero, ll_qg, ll_pdd, ll_phb and ll_jd, matching the order getBkList loads their
        // images.
        header.findViewById(R.id.ll_zero).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ru.routerChange(context, fiveGrid.get(0));
            }
        });
        header.findViewById(R.id.ll_jd).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ru.routerChange(context, fiveGrid.get(4));
            }
        });
        header.findViewById(R.id.ll_qg).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ru.routerChange(context, fiveGrid.get(1));

            }
        });
        header.findViewById(R.id.ll_pdd).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ru.routerChange(context, fiveGrid.get(2));

            }
        });
        header.findViewById(R.id.ll_phb).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ru.routerChange(context, fiveGrid.get(3));
            }
        });

        // Two rows of five columns means ten icons per page. getIndexIcon relies on this count to
        // decide how many page dots to create.
        PagerGridLayoutManager pagerGridLayoutManager = new PagerGridLayoutManager(2, 5, PagerGridLayoutManager.HORIZONTAL);
        pagerGridLayoutManager.setPageListener(new PagerGridLayoutManager.PageListener() {
            @Override
            public void onPageSizeChanged(int pageSize) {

            }

            @Override
            public void onPageSelect(int pageIndex) {
                // getIndexIcon gives each page dot an id equal to its page number, so checking by
                // pageIndex selects the matching dot.
                page_rg.check(pageIndex);
            }
        });
        // Assigned before the icon grid gets an adapter or data, so page_rg is set by the time the
        // page listener first fires.
        page_rg = (RadioGroup) header.findViewById(R.id.page_rg);
        pagerGridLayoutManager.setChangeSelectInScrolling(true);//设置边滚动边选中
        homeGrid.setLayoutManager(pagerGridLayoutManager);
        PagerGridSnapHelper pagerGridSnapHelper = new PagerGridSnapHelper();
        pagerGridSnapHelper.attachToRecyclerView(homeGrid);
        homeIconAdapter = new HomeIconAdapter(context, R.layout.service_home_grid_item, homeItems);
        homeGrid.setAdapter(homeIconAdapter);
        // Routes an icon tap. A module flagged is_link "Y" opens a web view with its own name and
        // link; otherwise the module id picks a fixed destination.
        homeIconAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if ("Y".equals(homeItems.get(position).is_link)) {
                    Intent intent = new Intent(context, WebViewActivity3.class);
                    intent.putExtra("title", homeItems.get(position).name);
                    intent.putExtra("url", homeItems.get(position).link);
                    startActivity(intent);
                    return;
                }

                // Ids without a case here, for example 18, 29 and 30, fall out of the switch and
                // the tap does nothing. Most BaoYouActivity cases differ only in the "type" extra
                // they pass.
                switch (homeItems.get(position).id) {
                    case "1":
                        Intent intent02 = new Intent(getActivity(), BaoYouActivity.class);
                        intent02.putExtra("type", "20");
                        startActivity(intent02);
                        break;
                    case "2":
                        Intent intent03 = new Intent(getActivity(), BaoYouActivity.class);
                        intent03.putExtra("type", "9");
                        startActivity(intent03);
                        break;
                    case "3":
                        Intent intent04 = new Intent(getActivity(), BaoYouActivity.class);
                        intent04.putExtra("type", "2");
                        startActivity(intent04);
                        break;
                    case "4":
                        Intent intent05 = new Intent(getActivity(), BaoYouActivity.class);
                        intent05.putExtra("type", "5");
                        startActivity(intent05);
                        break;
                    case "5":
                        Intent intent06 = new Intent(getActivity(), BaoYouActivity.class);
                        intent06.putExtra("type", "4");
                        startActivity(intent06);
                        break;
                    case "6":
                        Intent intent07 = new Intent(context, WebViewActivity3.class);
                        intent07.putExtra("title", "天猫超市");
                        intent07.putExtra("url", "https://chaoshi.tmall.com/?targetPage=index");
                        startActivity(intent07);
                        break;
                    case "7":
                        Intent intent8 = new Intent(getActivity(), BaoYouActivity.class);
                        intent8.putExtra("type", "1");
                        startActivity(intent8);
                        break;
                    case "8":
                        openActivity(PHBActivity.class);
                        break;
                    case "9":
                        Intent intent9 = new Intent(getActivity(), BaoYouActivity.class);
                        intent9.putExtra("type", "22");
                        startActivity(intent9);
                        break;
                    case "10":
                        openActivity(PddActivity.class);
                        break;
                    case "11":
                        openActivity(JdActivity.class);
                        break;
                    case "12":
                        openActivity(ShopMallActivity.class);
                        break;
                    case "13":
                        openActivity(NewClassActivity.class);
                        break;
                    case "14":
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("title", "拉新活动");
                        intent.putExtra("url", "http://api.shop.example/wap.php/Rookie/index/uid/" + SPUtils.getStringData(context, "uid", ""));
                        startActivity(intent);
                        break;
                    case "15":
                        openActivity(ZeroBuyActivity.class);
                        break;
                    case "16":
                        hongbao();
                        break;
                    case "17":
                        openActivity(DailyBonusActivity.class);
                        break;
                    case "19":
                        Intent intent08 = new Intent(getActivity(), BaoYouActivity.class);
                        intent08.putExtra("type", "23");
                        startActivity(intent08);
                        break;
                    case "20":
                        Intent intent09 = new Intent(context, WebViewActivity3.class);
                        intent09.putExtra("title", "天猫国际");
                        intent09.putExtra("url", "https://pages.tmall.com/wow/jinkou/act/zhiyingchaoshi?from=zebra:offline");
                        startActivity(intent09);
                        break;
                    case "21":
                        openActivity(PinPaiActivity.class);
                        break;
                    case "22":
                        Intent intent091 = new Intent(context, WebViewActivity3.class);
                        intent091.putExtra("title", "生活券");
                        intent091.putExtra("url", "http://www.quanmama.com/t/couponExport/couponList.aspx?categoryid=5475");
                        startActivity(intent091);
                        break;
                    case "23":
                        Intent intent10 = new Intent(context, DailyBonusActivity.class);
                        startActivity(intent10);
                        break;
                    case "24":
                        Intent intent11 = new Intent(context, CommissionPhbActivity.class);
                        startActivity(intent11);
                        break;
                    case "25":
                        Intent intent12 = new Intent(context, WebViewActivity3.class);
                        intent12.putExtra("title", "天猫美妆");
                        intent12.putExtra("url", "https://meizhuang.tmall.com");
                        startActivity(intent12);
                        break;
                    case "26":
                        Intent intent13 = new Intent(context, WebViewActivity3.class);
                        intent13.putExtra("title", "飞猪旅行");
                        intent13.putExtra("url", "https://h5.m.taobao.com/trip/wx-random-door/index/index.html");
                        startActivity(intent13);
                        break;
                    case "27":
                        Bundle bundle = new Bundle();
                        bundle.putString("id", "0");
                        openActivity(DouActivity.class, bundle);
                        break;
                    case "28":
                        openActivity(VIPActivity.class);
                        break;

                    case "31":
                        Intent intent14 = new Intent(context, TuanYouActivity.class);
                        startActivity(intent14);
                        break;
                    case "32":
                        // Initial capacity 16 for the two-entry map handed to
                        // KdCharge.startService. The phone number comes from preferences and
                        // defaults to "".
                        Map<String, String> params = new HashMap<String, String>(16);
                        params.put("platformType", Constants.kuaidian_key);
                        params.put("platformCode", SPUtils.getStringData(getContext(), "phone", ""));
                        KdCharge.getInstance().startService(params);
                        break;
                    case "33":
                        Intent intent15 = new Intent(getActivity(), LwsActivity.class);
                        startActivity(intent15);
                        break;
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Loads the icon modules. The adapter and page_rg are already set up, so the response can
        // fill them directly.
        getIndexIcon();
        // Adding the header through the adapter makes it item 0 of homeRecyclerView, which
        // getScollYDistance depends on.
        highlightsAdapter.addHeaderView(header);
        homeRecyclerView.setAdapter(highlightsAdapter);


        // Runs 200 ms later on the main thread. autoRefresh triggers onRefresh, which loads the
        // first product page; the banner, announcement and ad-strip requests go out at the same
        // time.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                refreshLayout.autoRefresh();
                getBanner();
                getAD();
                getHomeADimg();
            }
        }, 200);
        // The header checkbox and the one in the floating bar bgHead2 mirror each other, so either
        // one shows or hides the category grid and the other shows the same state.
        img_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgMore2.setChecked(img_more.isChecked());
                if (img_more.isChecked()) {
                    lay_more.setVisibility(View.VISIBLE);
                } else {
                    lay_more.setVisibility(View.GONE);
                }
            }
        });
        imgMore2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_more.setChecked(imgMore2.isChecked());
                if (imgMore2.isChecked()) {
                    lay_more.setVisibility(View.VISIBLE);
                } else {
                    lay_more.setVisibility(View.GONE);
                }
            }
        });
        // Stores a true "nowActive" flag in shared preferences once the home screen has been
        // built.
        SPUtils.saveBoolean(context, "nowActive", true);

    }

    /**
     * Estimates how far the list has scrolled as the number of rows above times the first visible
     * row's height, minus that row's top offset. It uses the height of whatever row is first
     * visible, so the estimate is exact only while the header is that row.
     */
    public long getScollYDistance() {
        int position = linearLayoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = linearLayoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        // Example: with the header at position 0 and its top at -120 px, the result is 0 * height
        // - (-120) = 120.
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    private void addListener() {
        // Opens product details for the tapped flash-sale item, sending its itemid as "num_iid"
        // and the whole bean as a Serializable "bean" extra.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HaoDanBean todayHighlightsBean = todayHighlightsBeans2.get(position);
                if (todayHighlightsBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("num_iid", todayHighlightsBean.itemid);
                    bundle.putSerializable("bean", todayHighlightsBean);
                    //跳转到商品详情页
                    Intent intent = new Intent(context, PromotionDetailsActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        });
        gridView_hw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HaoDanBean todayHighlightsBean = todayHighlightsBeans_hw.get(position);
                if (todayHighlightsBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("num_iid", todayHighlightsBean.itemid);
                    bundle.putSerializable("bean", todayHighlightsBean);
                    //跳转到商品详情页
                    Intent intent = new Intent(context, PromotionDetailsActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        });
        // Converts the tapped banner's BannerBean into a HomeGridBean field by field, because
        // RouterUtils.routerChange takes a HomeGridBean. The position indexes images, which
        // getBanner keeps in step with the banner pages.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                HomeGridBean homeGridBean = new HomeGridBean();
                homeGridBean.id = images.get(position).getId();
                homeGridBean.cat_id = images.get(position).getCat_id();
                homeGridBean.title = images.get(position).getTitle();
                homeGridBean.img = images.get(position).getImg();
                homeGridBean.href = images.get(position).getHref();
                homeGridBean.type = images.get(position).getType();
                homeGridBean.type_value = images.get(position).getType_value();
                ru.routerChange(context, homeGridBean);

            }
        });
        // Same conversion as the main banner, but it reads adImages, which getHomeADimg keeps in
        // step with the ad strip.
        adBanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int i) {
                HomeGridBean homeGridBean = new HomeGridBean();
                homeGridBean.id = adImages.get(i).getId();
                homeGridBean.cat_id = adImages.get(i).getCat_id();
                homeGridBean.title = adImages.get(i).getTitle();
                homeGridBean.img = adImages.get(i).getImg();
                homeGridBean.href = adImages.get(i).getHref();
                homeGridBean.type = adImages.get(i).getType();
                homeGridBean.type_value = adImages.get(i).getType_value();
                ru.routerChange(context, homeGridBean);

            }
        });

        //轮播图状态监听
        banner.isAutoPlay(false);

        // Auto-play stays off until getBanner has images and turns it on.
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (images.get(position).getColor() == null) {
                        return;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //SmartRefreshLayout 下拉刷新监听
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // Load-more asks for the next page with the stored min_id. Once hasdata is false, it
            // only shows a toast and finishes the load-more state.
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {//上拉
                switch (Home_Search) {
                    case 0:
                        // hasdata becomes false when a page comes back with no items, and
                        // onRefresh resets it to true.
                        if (hasdata) {
                            refreshStatus = 0;
                            indexNum++;
                            getTbkListRequst("必推精选");
                        } else {
                            showToast("没有更多数据了");
                            refreshlayout.finishLoadMore();
                        }
                        break;
                    case 1:
                        if (hasdata) {
                            refreshStatus = 0;
                            indexNum++;
                            getTbkListRequst("");
                        } else {
                            showToast("没有更多数据了");
                            refreshlayout.finishLoadMore();
                        }
                        break;
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                indexNum = 1;
                min_id = "1";
                hasdata = true;
                switch (Home_Search) {
                    case 0://首页商品
                        refreshStatus = 1;
                        //刷新数据的逻辑
                        getTbkListRequst("必推精选");
                        break;
                    case 1:

                        refreshStatus = 1;
                        //刷新数据的逻辑
                        getTbkListRequst("");

                        break;
                }

            }
        });
        // Fades in the second top bar as the list scrolls. It is hidden at offset 0 and fully
        // opaque once the offset passes the bar's measured height.
        homeRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (getScollYDistance() > bgHead2.getMeasuredHeight()) {
                    bgHead2.setVisibility(View.VISIBLE);
                    bgHead2.setAlpha(1);

                } else if (getScollYDistance() == 0) {
                    bgHead2.setAlpha(0);
                    bgHead2.setVisibility(View.INVISIBLE);
                    return;
                } else {
                    bgHead2.setVisibility(View.VISIBLE);
                    // Between the two ends the alpha is the offset divided by the bar height; for
                    // example, 60 px over a 120 px bar gives 0.5.
                    bgHead2.setAlpha((float) ((1.0 * getScollYDistance()) / bgHead2.getMeasuredHeight()));
                }
            }
        });
        // Shows the back-to-top button once the scroll offset passes half the screen height.
        homeRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int max = UIUtils.getScreenMeasuredHeight(getActivity());
                if (getScollYDistance() > max / 2) {
                    rightIcon.setVisibility(View.VISIBLE);
                } else {
                    rightIcon.setVisibility(View.GONE);
                }
            }
        });


    }

    IndexCatAdapter indexCatAdapter;
    /**
     * Posts a signed request to claim a bonus. The RequestParams and the Map hold the same five
     * entries; the Map exists only to compute the "sign" value, which is then added to the
     * RequestParams.
     */
    private void hongbao() {
        // Timestamp in whole seconds. It is computed once and reused in both parameter sets so the
        // signature is computed over the same values that are sent.
        final String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        RequestParams requestParams = new RequestParams();
        requestParams.put("data_type", PddClient.data_type);
        requestParams.put("version", PddClient.version);
        requestParams.put("timestamp", timestamp);
        requestParams.put("token", SPUtils.getStringData(context, "token", ""));
        requestParams.put("type", "hkx.UserBalanceRecord.receiveBonus");
        Map<String, String> params = new HashMap<>();
        params.put("data_type", PddClient.data_type);
        params.put("version", PddClient.version);
        params.put("timestamp", timestamp);
        params.put("token", SPUtils.getStringData(context, "token", ""));
        params.put("type", "hkx.UserBalanceRecord.receiveBonus");
        requestParams.put("sign", PddClient.getSign(params));

        // A loading dialog is shown in onStart and closed in onFinish, so it is dismissed whether
        // the request succeeds or fails.
        HttpUtils.post("https://api.shop.example/app.php?c=UserBalanceRecord&a=receiveBonus", requestParams, new TextHttpResponseHandler() {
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
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    JSONObject obj = new JSONObject(responseString);
                    int code = obj.optInt("code");
                    String msg = obj.optString("msg");
                    Intent intent = new Intent(context, QdActivity.class);
                    intent.putExtra("money", obj.optString("money"));
                    SPUtils.saveIntData(context, "hongbao", 1);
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
    protected void lazyload() {
        // Loads the category tabs only while the fragment is marked visible.
        if (isVisible) {
            getTopCatListRequst();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown loop when the view goes away. The ticker Handler is not stopped
        // here.
        stopTimer();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_title_content:
                openActivity(SearchActivity.class);
                break;
            case R.id.tv_right:
                openActivity(SysMessageActivity.class);
                break;
            case R.id.ll_home_one:
                ru.routerChange(context, sixGrid.get(0));
                break;
            case R.id.ll_home_two:
                ru.routerChange(context, sixGrid.get(1));
                break;
            case R.id.ll_home_three:
                ru.routerChange(context, sixGrid.get(2));
                break;
            case R.id.ll_home_four:
                ru.routerChange(context, sixGrid.get(3));
                break;
            case R.id.ll_home_five:
                ru.routerChange(context, sixGrid.get(4));
                break;
            case R.id.ll_home_six:
                ru.routerChange(context, sixGrid.get(5));
                break;

            default:
                break;
        }
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void ReceiverBroadCastMessage(String receiverBroadCastName, String receiverBroadCastMessage, Serializable receiverParmarMap, Intent intent) {
        super.ReceiverBroadCastMessage(receiverBroadCastName, receiverBroadCastMessage, receiverParmarMap, intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 获取快抢商品列表
     */
    private synchronized void getFastBuyListRequst() {
        // Loads the flash-sale list for the slot in hour_type. Each successful response replaces
        // the whole list, so switching tabs never mixes slots.
        RequestParams requestParams = new RequestParams();
        HttpUtils.get("http://v2.api.haodanku.com/fastbuy/apikey/YOUR_API_KEY/hour_type/" + hour_type + "/min_id/1", requestParams, new TextHttpResponseHandler() {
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
                    Log.d("Sdasdccasd", "onSuccess: " + responseString);
                    JSONObject obj = new JSONObject(responseString);
                    String code = obj.getString("code");
                    // This endpoint marks success with the string "1". Otherwise its msg is shown
                    // as a toast, and network failures are ignored.
                    if ("1".equals(code)) {
                        JSONArray goodsArray = obj.getJSONArray("data");
                        todayHighlightsBeans2.clear();
                        for (int i = 0; i < goodsArray.length(); i++) {
                            JSONObject item = goodsArray.getJSONObject(i);

                            HaoDanBean model = new Gson().fromJson(item.toString(), HaoDanBean.class);
                            todayHighlightsBeans2.add(model);
                        }
                        fastBuyAdapter.notifyDataSetChanged();
                    } else {
                        String msg = obj.getString("msg");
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

    /**
     * Loads the entries for the earnings ticker. Items are appended to smokeItems, and the ticker
     * Handler starts 2000 ms later only if the list is not empty.
     */
    private void getMoney() {
        RequestParams params = new RequestParams();
        HttpUtils.post("http://api.shop.example/app.php?c=User&a=bobao", params, new onOKJsonHttpResponseHandler<GoodsMoney>(new TypeToken<Response<GoodsMoney>>() {
        }) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(int statusCode, Response<GoodsMoney> response) {
                if (response.isSuccess()) {
                    // Entries are added without clearing first, so each further call adds to the
                    // same rotation.
                    smokeItems.addAll(response.getData().list);
                    if (smokeItems.size() > 0) {
                        smokeHandle.sendEmptyMessageDelayed(0, 2000);
                    }
                } else {
                    Log.d("taokeyunfail6", response.getMsg());
                    showToast(response.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.d("taokeyunfail5", "" + responseString);
                showToast(responseString);
            }
        });

    }

    /**
     * 好物
     */
    private void getHotGoodsList() {
        // Loads up to 20 hot goods (per = 20) and maps each raw item into a HaoDanBean by hand.
        // Success here is code 0, and any exception while parsing is caught and printed.
        RequestParams requestParams = new RequestParams();
        requestParams.put("per", 20);
        HttpUtils.post("http://api.shop.example/app.php?c=Tbk&a=getHotGoodsList", requestParams, new TextHttpResponseHandler() {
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
                    JSONObject obj = new JSONObject(responseString);
                    int code = obj.getInt("code");
                    if (code == 0) {
                        JSONObject data = new JSONObject(obj.getString("data"));
                        JSONArray goodsArray = data.getJSONArray("list");

                        DecimalFormat df = new DecimalFormat("0.00");

                        if (goodsArray.length() > 0) {
                            haowu.setVisibility(View.VISIBLE);
                            for (int i = 0; i < goodsArray.length(); i++) {
                                HaoDanBean model = new HaoDanBean();
                                JSONObject item = goodsArray.getJSONObject(i);
                                model.itemid = item.getString("goods_id");
                                model.itempic = item.getString("pict_url");
                                model.itemtitle = item.getString("goods_name");
                                // Final price is the list price minus the coupon, formatted to two
                                // decimals, and the commission is final price times rate / 100.
                                // For example, 59.90 with a 10.00 coupon gives 49.90, and a rate
                                // of 20 gives 9.98.
                                model.itemendprice = df.format(Double.parseDouble(item.getString("zk_final_price")) - Double.parseDouble(item.getString("coupon_amount")));
                                model.itemprice = item.getString("zk_final_price");
                                model.tkmoney = df.format((Double.parseDouble(model.itemendprice) * Double.parseDouble(item.getString("commission_rate"))) / 100);
                                model.couponmoney = item.getString("coupon_amount");
                                // Every hot-goods item is marked with shop type "T".
                                model.shoptype = "T";

                                todayHighlightsBeans_hw.add(model);
                            }
                            haoWuAdapter.notifyDataSetChanged();

                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }
        });

    }

    /**
     * 获取特卖商品列表
     *
     * @param title 标题
     */
    private synchronized void getTbkListRequst(String title) {
        // Requests one page of products starting at min_id. The title becomes the heading of the
        // single section built from the accumulated list.
        RequestParams requestParams = new RequestParams();
        requestParams.put("type", "1");
        requestParams.put("cid", "0");
        requestParams.put("min_id", min_id);
        HttpUtils.post("http://api.shop.example/app.php?c=Haodanku&a=getGoodsList", requestParams, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends both the refresh and the load-more indicators on every outcome, since this
                // one request serves both gestures.
                if (refreshLayout != null) {//关闭刷新
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    JSONObject obj = new JSONObject(responseString);
                    String code = obj.getString("code");
                    if ("1".equals(code)) {
                        JSONArray goodsArray = obj.getJSONArray("data");

                        // Only the first page clears the accumulated products; later pages append
                        // to them.
                        if (min_id.equals("1")) {
                            taobaoGuesChildtBeans.clear();
                        }
                        // The section list is rebuilt on every page, and its one section points at
                        // the accumulated list.
                        todayHighlightsBeans.clear();
                        min_id = obj.getString("min_id");
                        // An empty page stops further load-more. min_id has already been updated,
                        // and the previous section was cleared on the line above.
                        if (goodsArray.length() <= 0) {
                            hasdata = false;
                            return;
                        }

                        for (int i = 0; i < goodsArray.length(); i++) {
                            JSONObject item = goodsArray.getJSONObject(i);

                            HaoDanBean model = new Gson().fromJson(item.toString(), HaoDanBean.class);
                            taobaoGuesChildtBeans.add(model);
                        }
                        // The section holds taobaoGuesChildtBeans itself, not a copy made here, so
                        // both names refer to the same product list.
                        TodayHighlightsBean2 child = new TodayHighlightsBean2();
                        child.setTitle(title);
                        child.setList(taobaoGuesChildtBeans);
                        todayHighlightsBeans.add(child);
                        highlightsAdapter.notifyDataSetChanged();
                        if (goodsArray.length() <= 0) {
                            hasdata = false;
                        }
                    } else {
                        String msg = obj.getString("msg");
                        showToast(msg);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                showToast(throwable.getMessage());
            }
        });
    }


    /**
     * Loads the top-level categories. It builds both tab bars from the list with an extra "精选"
     * entry at index 0, then removes that entry so the expandable grid shows only the real
     * categories.
     */
    private void getTopCatListRequst() {
        HttpUtils.post("http://api.shop.example/app.php?c=TaobaoCat&a=getTopCatList", new RequestParams(), new onOKJsonHttpResponseHandler<ShopTabsBean>(new TypeToken<Response<ShopTabsBean>>() {
        }) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(int statusCode, Response<ShopTabsBean> response) {
                if (response.isSuccess()) {
                    List<ShopTabsChildBean> shopTabsChildBeans = response.getData().getList();
                    tabTitles.clear();
                    // The extra entry puts the real categories at tab index 1 and up, which the
                    // tab click handlers rely on when they subtract one.
                    shopTabsChildBeans.add(0, new ShopTabsChildBean("0", "精选", "", "0"));
                    tabTitles.addAll(shopTabsChildBeans);

                    CommonNavigator commonNavigator = new CommonNavigator(getActivity());
                    commonNavigator.setSkimOver(true);
                    commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                        @Override
                        public int getCount() {
                            return tabTitles.size();
                        }

                        @Override
                        public IPagerTitleView getTitleView(Context context, final int index) {
                            ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                            clipPagerTitleView.setText(tabTitles.get(index).getName());
                            clipPagerTitleView.setTextColor(getResources().getColor(R.color.white));
                            clipPagerTitleView.setClipColor(getResources().getColor(R.color.white));
                            clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Index 0, the extra entry, opens nothing. Other tabs open
                                    // ShopActivity with index - 1, the same index the grid sends
                                    // for that category.
                                    if (index > 0) {
                                        Intent intent = new Intent(getActivity(), ShopActivity.class);
                                        intent.putExtra("title", "商品");
                                        intent.putExtra("index", index - 1);
                                        intent.putExtra("name", "");
                                        startActivity(intent);
                                    }
                                }
                            });

                            return clipPagerTitleView;
                        }

                        @Override
                        public IPagerIndicator getIndicator(Context context) {
                            LinePagerIndicator indicator = new LinePagerIndicator(context);
                            indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                            indicator.setColors(getResources().getColor(R.color.white));
                            return indicator;
                        }
                    });
                    tabBar.setNavigator(commonNavigator);

                    CommonNavigator commonNavigator2 = new CommonNavigator(getActivity());
                    commonNavigator2.setSkimOver(true);
                    commonNavigator2.setAdapter(new CommonNavigatorAdapter() {
                        @Override
                        public int getCount() {
                            return tabTitles.size();
                        }

                        @Override
                        public IPagerTitleView getTitleView(Context context, final int index) {
                            ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                            clipPagerTitleView.setText(tabTitles.get(index).getName());
                            clipPagerTitleView.setTextColor(getResources().getColor(R.color.white));
                            clipPagerTitleView.setClipColor(getResources().getColor(R.color.white));
                            clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (index > 0) {
                                        Intent intent = new Intent(getActivity(), ShopActivity.class);
                                        intent.putExtra("title", "商品");
                                        intent.putExtra("index", index - 1);
                                        intent.putExtra("name", "");
                                        startActivity(intent);
                                    }
                                }
                            });

                            return clipPagerTitleView;
                        }

                        @Override
                        public IPagerIndicator getIndicator(Context context) {
                            LinePagerIndicator indicator = new LinePagerIndicator(context);
                            indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                            indicator.setColors(getResources().getColor(R.color.white));
                            return indicator;
                        }
                    });
                    tabBar2.setNavigator(commonNavigator2);

                    // Removes the extra entry before notifying indexCatAdapter, so grid position 0
                    // is the first real category.
                    tabTitles.remove(0);
                    indexCatAdapter.notifyDataSetChanged();

                } else {
                    showToast(response.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                showToast(responseString);
            }
        });
    }

    /**
     * Loads the ad strip (cat_id 3) into adImages and adBanner. It returns early once the fragment
     * has no activity.
     */
    private void getHomeADimg() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("cat_id", 3);
        HttpUtils.post("http://api.shop.example/app.php?c=Banner&a=getBannerList", requestParams, new onOKJsonHttpResponseHandler<BannerBean>(new TypeToken<Response<BannerBean>>() {
        }) {
            @Override
            public void onSuccess(int statusCode, Response<BannerBean> response) {
                if (getActivity() == null) return;
                if (response.isSuccess()) {
                    adImages.clear();
                    adImages.addAll(response.getData().getList());
                    List<String> strings = new ArrayList<>();
                    for (int i = 0; i < adImages.size(); i++) {
                        String url = "" + adImages.get(i).getImg();
                        LogUtils.d("homgefragment->ad-banner:" + url);
                        strings.add(url);
                    }
                    // Pages are set only when there is at least one image; an empty response
                    // clears adImages but leaves the previous pages on screen.
                    if (adImages.size() > 0) {
                        adBanner.setPages(strings, new MZHolderCreator<BannerViewHolder>() {
                            @Override
                            public BannerViewHolder createViewHolder() {
                                return new BannerViewHolder();
                            }
                        });
                    }
                } else {
                    showToast(response.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }
        });
    }

    /**
     * Loads announcement articles for the category in Constants.official_announcement. An empty
     * list returns early and leaves the previous announcements in place.
     */
    private void getAD() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("cat_id", Constants.official_announcement);
        HttpUtils.post("http://api.shop.example/app.php?c=Article&a=getArticleList", requestParams, new onOKJsonHttpResponseHandler<MessageCenterBean>(new TypeToken<Response<MessageCenterBean>>() {
        }) {
            @Override
            public void onSuccess(int statusCode, Response<MessageCenterBean> bean) {
                if (bean.isSuccess()) {
                    if (bean.getData().getList().size() <= 0) {
                        return;
                    }
                    announcements.clear();
                    announcements.addAll(bean.getData().getList());
                    List<String> strings = new ArrayList<>();
                    for (int i = 0; i < announcements.size(); i++) {
                        strings.add(announcements.get(i).getTitle());
                    }
                    // The title list ends with the first title repeated, so it has one more entry
                    // than announcements.
                    if (announcements.size() > 0) {
                        strings.add(announcements.get(0).getTitle());
                    }
                } else {
                    showToast(bean.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }
        });
    }

    /**
     * Shows a one-image pop-up dialog. Tapping the image claims the bonus through hongbao() and
     * dismisses the dialog, and the close listener does nothing extra.
     */
    private void tankuang() {
        AdInfo adInfo = new AdInfo();
        List<AdInfo> list = new ArrayList<>();
        final AdManager adManager = new AdManager(getActivity(), list);
        adInfo.setActivityImg("http://api.shop.example/Public/static/images/chunjie.png");
        adInfo.setUrl("");
        adInfo.setTitle("");
        list.add(adInfo);
        adManager.setOnImageClickListener(new AdManager.OnImageClickListener() {
            @Override
            public void onImageClick(View view, AdInfo advInfo) {
                hongbao();
                adManager.dismissAdDialog();
            }
        }).setOnCloseClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        adManager.setOverScreen(true).setPageTransformer(new ZoomOutTranformer()).showAdDialog(-11);
    }

    /**
     * Loads the icon modules, keeps those flagged is_index_show "Y", and rebuilds one page dot per
     * ten icons, with the first dot checked.
     */
    private void getIndexIcon() {

        HttpUtils.post("http://api.shop.example/app.php?c=Diy&a=set", new RequestParams(), new onOKJsonHttpResponseHandler<SetBean>(new TypeToken<Response<SetBean>>() {
        }) {
            @Override
            public void onSuccess(int statusCode, Response<SetBean> response) {
                if (response.isSuccess()) {
                    homeItems.clear();
                    page_rg.removeAllViews();
                    for (int i = 0; i < response.getData().moduleList.size(); i++) {
                        if ("Y".equals(response.getData().moduleList.get(i).is_index_show)) {
                            homeItems.add(response.getData().moduleList.get(i));
                        }
                    }
                    // Ten icons fit on a page, so the page count rounds up: 23 icons give 22 / 10
                    // + 1 = 3 dots. With no icons, -1 / 10 truncates to 0, so one dot is still
                    // created.
                    int radioButtonIndex = (homeItems.size() - 1) / 10 + 1;
                    for (int i = 0; i < radioButtonIndex; i++) {
                        RadioButton radioButton = (RadioButton) LayoutInflater.from(context).inflate(R.layout.item_page_group, null);
                        // A dot's id equals its page number, which the grid's page listener passes
                        // to page_rg.check.
                        radioButton.setId(i);
                        if (i == 0)
                            radioButton.setChecked(true);
                        page_rg.addView(radioButton);
                    }
                    homeIconAdapter.notifyDataSetChanged();
                } else {
                    showToast(response.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }
        });
    }

    /**
     * Loads the main banner (cat_id 1) for the stored agent_id, rebuilds the image list, and turns
     * on auto-play with a 5000 ms delay.
     */
    private void getBanner() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("cat_id", 1);
        // The agent id defaults to "" when none is stored, and any exception while adding it is
        // ignored.
        try {
            requestParams.put("agent_id", SPUtils.getStringData(context, "agent_id", ""));
        } catch (Exception e) {
        }
        HttpUtils.post("http://api.shop.example/app.php?c=Banner&a=getBannerList", requestParams, new onOKJsonHttpResponseHandler<BannerBean>(new TypeToken<Response<BannerBean>>() {
        }) {
            @Override
            public void onSuccess(int statusCode, Response<BannerBean> response) {
                if (response.isSuccess()) {
                    images.clear();
                    images.addAll(response.getData().getList());
                    List<String> strings = new ArrayList<>();

                    for (int i = 0; i < images.size(); i++) {
                        String url = "" + images.get(i).getImg();
                        LogUtils.d("homgefragment->banner:" + url);
                        strings.add(url);
                        if ("15".equals(images.get(i).getId())) {
                            SPUtils.getIntData(context, "hongbao", 0);
                        }


                    }
                    banner.isAutoPlay(true);
                    banner.setDelayTime(5000);
                    banner.update(strings);
                } else {
                    showToast(response.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }
        });
    }

    /**
     * Fills one promo area by cat_id. The lambda's i decides which list and image views the
     * response goes to. Any exception, for example a list shorter than the slots it fills, is
     * swallowed, so the slots not yet loaded keep their placeholder images.
     */
    private void getBkList(int i) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("cat_id", i);
        HttpUtils.post("http://api.shop.example/app.php?c=Bk&a=getBkList", requestParams, new onOKJsonHttpResponseHandler<HomeGridBean>(new TypeToken<Response<HomeGridBean>>() {
        }) {
            @Override
            public void onSuccess(int statusCode, Response<HomeGridBean> response) {
                if (response.isSuccess()) {
                    try {
                        // Entry 0 becomes the background of ll_new, and entries 1 and 2 load into
                        // img_zero and img_new. Server paths are prefixed with the API host.
                        if (i == 1) {
                            xinren.clear();
                            xinren.addAll(response.getData().list);
                            // Loaded through a SimpleTarget because the picture is set as a view
                            // background, not into an ImageView. setBackground needs Jelly Bean,
                            // so older devices skip it.
                            Glide.with(getActivity()).load("http://api.shop.example" + response.getData().list.get(0).img).asBitmap().placeholder(R.mipmap.bg_first_newuser_welfare).error(R.mipmap.bg_first_newuser).into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(final Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                    BitmapDrawable drawable = new BitmapDrawable(bitmap);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                                        ll_new.setBackground(drawable);
                                }

                            });
                            Glide.with(getActivity()).load("http://api.shop.example" + response.getData().list.get(1).img).dontAnimate().placeholder(R.mipmap.bg_first_newuser_welfare).error(R.mipmap.bg_first_newuser_welfare).into(img_zero);
                            Glide.with(getActivity()).load("http://api.shop.example" + response.getData().list.get(2).img).dontAnimate().placeholder(R.mipmap.bg_first_newuser_course).error(R.mipmap.bg_first_newuser_course).into(img_new);
                        }
                        // The six images load into ll_home_one through ll_home_six in list order,
                        // matching the sixGrid indexes used by onClick.
                        if (i == 2) {
                            sixGrid.clear();
                            sixGrid.addAll(response.getData().list);
                            Glide.with(getActivity()).load("http://api.shop.example" + response.getData().list.get(0).img).dontAnimate().placeholder(R.mipmap.bg_sec_left).into(ll_home_one);
                            Glide.with(getActivity()).load("http://api.shop.example" + response.getData().list.get(1).img).dontAnimate().placeholder(R.mipmap.bg_sec_right).into(ll_home_two);
                            Glide.with(getActivity()).load("http://api.shop.example" + response.getData().list.get(2).img).dontAnimate().placeholder(R.mipmap.bg_thr_left).into(ll_home_three);
                            Glide.with(getActivity()).load("http://api.shop.example" + response.getData().list.get(3).img).dontAnimate().placeholder(R.mipmap.bg_thr_right).into(ll_home_four);
                            Glide.with(getActivity()).load("http://api.shop.example" + response.getData().list.get(4).img).dontAnimate().placeholder(R.mipmap.bg_fourth_left).into(ll_home_five);
                            Glide.with(getActivity()).load("http://api.shop.example" + response.getData().list.get(5).img).dontAnimate().placeholder(R.mipmap.bg_fourth_right).into(ll_home_six);
                        }
                        // The five images load in list order into the same views whose click
                        // handlers read fiveGrid 0 to 4.
                        if (i == 3) {
                            fiveGrid.clear();
                            fiveGrid.addAll(response.getData().list);
                            Glide.with(getActivity()).load("http://api.shop.example" + response.getData().list.get(0).img).dontAnimate().placeholder(R.mipmap.bg_fifth_a).into(ll_zero);
                            Glide.with(getActivity()).load("http://api.shop.example" + response.getData().list.get(1).img).dontAnimate().placeholder(R.mipmap.bg_fifth_b).into(ll_qg);
                            Glide.with(getActivity()).load("http://api.shop.example" + response.getData().list.get(2).img).dontAnimate().placeholder(R.mipmap.bg_fifth_c).into(ll_pdd);
                            Glide.with(getActivity()).load("http://api.shop.example" + response.getData().list.get(3).img).dontAnimate().placeholder(R.mipmap.bg_fifth_d).into(ll_phb);
                            Glide.with(getActivity()).load("http://api.shop.example" + response.getData().list.get(4).img).dontAnimate().placeholder(R.mipmap.bg_fifth_e).into(ll_jd);
                        }
                    } catch (Exception e) {

                    }
                } else {
                    showToast(response.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }
        });
    }


    private Handler smokeHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            llSMoke.setVisibility(View.VISIBLE);
            if (smokeItems.size() == 0) {
                llSMoke.setVisibility(View.GONE);
                return;
            }
            // Wraps back to the first entry after the last. With three entries, the index runs 0,
            // 1, 2, 0 and so on.
            if (smokeIndex > smokeItems.size() - 1)
                smokeIndex = 0;
            if (tickerRunning) {
                smTxt.setText("用户" + smokeItems.get(smokeIndex).account + "得到了￥" + smokeItems.get(smokeIndex).money);
                smokeIndex++;
                smTxt.startAnimation(translateAnimation);
                smokeHandle.sendEmptyMessageDelayed(0, 3000);
            }
        }
    };
    /**
     * tickerRunning gates the ticker loop. smTxt and llSMoke are looked up from the header in
     * init(), before any ticker message can arrive.
     */
    private boolean tickerRunning = true;
    private boolean hasdata = true;
    private TextView smTxt;
    private LinearLayout llSMoke;
    private int smokeIndex = 0;
    private List<GoodsMoney.Item> smokeItems = new ArrayList<>();

    /**
     * Click handler for the second top bar, bound by ButterKnife. It opens the same screens as the
     * matching header views.
     */
    @OnClick({R.id.tv_title_content2, R.id.tv_right2, R.id.img_head2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_head2:
                openActivity(KfActivity.class);
                break;
            case R.id.tv_title_content2:
                openActivity(SearchActivity.class);
                break;
            case R.id.tv_right2:
                openActivity(SysMessageActivity.class);
                break;
        }
    }

    /**
     * Builds the ad strip pages. createView keeps the ImageView it inflates, and onBind loads that
     * page's URL into it, so onBind must follow createView on the same holder.
     */
    class BannerViewHolder implements MZViewHolder<String> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.img_t, null);
            mImageView = view.findViewById(R.id.img);
            return view;
        }

        @Override
        public void onBind(Context context, int position, String data) {
            LogUtils.d("dsfasd", data);
            Glide.with(context).load(data).into(mImageView);
        }
    }
}
