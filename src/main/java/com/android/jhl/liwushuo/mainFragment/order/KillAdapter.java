/*
 * Binds each order row of a list, built on BaseQuickAdapter, and handles the row's buttons. For
 * each row, convert first stops any countdowns left on the reused holder. It then fills in the
 * shared text, hides every action bar, sets fresh click listeners, and switches on the numeric
 * orderType to pick the image and title source, the single visible bar, and either a fixed hint or
 * a countdown. Buttons either open activities with startActivityForResult and request code 1, show
 * dialogs, or make Retrofit calls. A successful delete or cancel goes through remove, which takes
 * the order out of the adapter's own data list by id, and then the whole list is redrawn. State
 * shared across binds lives in the adapter's data list, the item's isWhetherToReport flag and the
 * holder's two countdown fields.
 */
package com.android.jhl.liwushuo.mainFragment.order;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.jhl.R;
import com.android.jhl.liwushuo.dialog.AppealMsgDialog;
import com.android.jhl.liwushuo.dialog.MsgDialog;
import com.android.jhl.liwushuo.dialog.OrderCancelDialog;
import com.android.jhl.liwushuo.dialog.SeeExpressDialog;
import com.android.jhl.liwushuo.dialog.SeeGiftDialog;
import com.android.jhl.liwushuo.gift.GiftDetailActivity;
import com.android.jhl.liwushuo.gift.SubmitOrderIdActivity;
import com.android.jhl.liwushuo.http.ApiService;
import com.android.jhl.liwushuo.http.OkHttpUtil;
import com.android.jhl.liwushuo.model.BaseResponse;
import com.android.jhl.liwushuo.model.CheckPictureModel;
import com.android.jhl.liwushuo.model.LiwushuoViewHolder;
import com.android.jhl.liwushuo.model.OrderListModel;
import com.android.jhl.liwushuo.praise.GiftPraiseActivity;
import com.android.jhl.liwushuo.question.AppealQuestionListActivity;
import com.android.jhl.liwushuo.utils.AppUtils;
import com.android.jhl.liwushuo.utils.GlideUtils;
import com.android.jhl.liwushuo.utils.MoneyBackCountdown;
import com.android.jhl.liwushuo.utils.ToastTools;
import com.android.jhl.liwushuo.utils.XClickUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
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

class KillAdapter extends BaseQuickAdapter<OrderListModel.DataBean.ListBean, LiwushuoViewHolder> {
    private String[] title = {"全部", "待操作", "待审核", "待收货", "已失效", "已完成"};

    /**
     * Maps orderType, written as a decimal string, to its status label. Codes 3 and 8 share the
     * same label. A code with no entry, such as 7, makes get return null, so the status TextView
     * is given null.
     */
    Map<String, String> mapOrderType;

    /**
     * Every row is inflated from adapter_order_list. The status map is filled once per adapter,
     * not once per bind.
     */
    public KillAdapter(List<OrderListModel.DataBean.ListBean> data) {
        super(R.layout.adapter_order_list, data);
        mapOrderType = new HashMap<>();
        mapOrderType.put("0", "待操作");
        mapOrderType.put("1", "待审核");
        mapOrderType.put("2", "审核通过");
        mapOrderType.put("4", "待发货");
        mapOrderType.put("5", "已发货");
        mapOrderType.put("6", "已收货");
        mapOrderType.put("3", "已失效");
        mapOrderType.put("8", "已失效");
        mapOrderType.put("9", "已返还");

    }

    @Override
    protected void convert(LiwushuoViewHolder helper, final OrderListModel.DataBean.ListBean item) {
        // Holders are recycled, so a countdown started for an earlier item would keep writing into
        // this row's tv_order_hint. Cancelling both timers here must come before anything below
        // sets the hint text.
        if (helper.customCountDownOrder != null) {
            helper.customCountDownOrder.cancel();
        }
        if (helper.moneyBackCountdown != null) {
            helper.moneyBackCountdown.cancel();
        }
        // The key is built by string concatenation. For example, orderType 5 becomes "5", which
        // looks up "已发货".
        helper.setText(R.id.tv_OrderType, mapOrderType.get("" + item.getOrderType()));
        helper.setText(R.id.tv_end_time, item.getCreateTime());
        helper.setText(R.id.incomeMoney1, "应付：￥" + item.getDealWithMoney());
        helper.setText(R.id.incomeMoney2, "回填：￥" + item.getOutPocketMoney());
        helper.setText(R.id.incomeMoney, "￥" + item.getIncomeMoney());
        // Reset every state-dependent part to a default before the switch below. The switch only
        // turns on the one bar for the current status, so without this reset a recycled row would
        // keep the previous item's bar as well.
        helper.setGone(R.id.incomeMoney2, false);
        helper.getView(R.id.ll_dcz).setVisibility(View.GONE);
        helper.getView(R.id.ll_dsh).setVisibility(View.GONE);
        helper.getView(R.id.ll_wx).setVisibility(View.GONE);
        helper.getView(R.id.ll_yifanhuan).setVisibility(View.GONE);
        helper.getView(R.id.ll_daifanhuan).setVisibility(View.GONE);

        // Listeners are set again on every bind, replacing the previous item's listeners, so each
        // click acts on the item captured here. The 1500 ms guard drops repeated taps. The
        // mContext cast assumes the adapter was built with an Activity; request code 1 is what
        // that Activity's onActivityResult receives.
        helper.getView(R.id.tv_huitian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!XClickUtil.isFastDoubleClick(v, 1500)) {
                    Intent intent = new Intent(mContext, SubmitOrderIdActivity.class);
                    intent.putExtra("orderId", "" + item.getId());
                    intent.putExtra("taskId", item.getTaskId());
                    ((Activity) mContext).startActivityForResult(intent, 1);
                }
            }
        });

        // The gift-detail page receives taskId, orderId and giftId, each sent as a String through
        // "" + value.
        helper.getView(R.id.tv_open_jd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!XClickUtil.isFastDoubleClick(v, 1500)) {
                    Intent intent = new Intent(mContext, GiftDetailActivity.class);
                    intent.putExtra("taskId", "" + item.getTaskId());
                    intent.putExtra("orderId", "" + item.getId());
                    intent.putExtra("giftId", "" + item.getGiftId());
                    ((Activity) mContext).startActivityForResult(intent ,1);
                }
            }
        });

        // tv_ck3, tv_ck2 and tv_ck each build the same gift dialog. A new dialog is created on
        // every click and closes only through its OK listener.
        helper.getView(R.id.tv_ck3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!XClickUtil.isFastDoubleClick(v, 1500)) {
                    final SeeGiftDialog seeGiftDialog = new SeeGiftDialog(mContext);
                    seeGiftDialog.setGiftImg(item.getGiftImg());
                    seeGiftDialog.setTitle(item.getGiftTitle());
                    seeGiftDialog.setOnOkListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            seeGiftDialog.dismiss();
                        }
                    });
                    seeGiftDialog.show();
                }
            }
        });

        helper.getView(R.id.tv_ck2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!XClickUtil.isFastDoubleClick(v, 1500)) {
                    final SeeGiftDialog seeGiftDialog = new SeeGiftDialog(mContext);
                    seeGiftDialog.setGiftImg(item.getGiftImg());
                    seeGiftDialog.setTitle(item.getGiftTitle());
                    seeGiftDialog.setOnOkListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            seeGiftDialog.dismiss();
                        }
                    });
                    seeGiftDialog.show();
                }
            }
        });

        helper.getView(R.id.tv_ck).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!XClickUtil.isFastDoubleClick(v, 1500)) {
                    final SeeGiftDialog seeGiftDialog = new SeeGiftDialog(mContext);
                    seeGiftDialog.setGiftImg(item.getGiftImg());
                    seeGiftDialog.setTitle(item.getGiftTitle());
                    seeGiftDialog.setOnOkListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            seeGiftDialog.dismiss();
                        }
                    });
                    seeGiftDialog.show();
                }
            }
        });

        // TextUtils.isEmpty covers both null and "", so a missing tracking number shows a toast
        // and returns before any dialog is built. tv_ckwl below behaves the same way.
        helper.getView(R.id.tv_ckw2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!XClickUtil.isFastDoubleClick(v, 1500)) {
                    if (TextUtils.isEmpty(item.getExpressOrderSn())) {
                        ToastTools.showLong(mContext, "暂无物流单号");
                        return;
                    }


                    final SeeExpressDialog seeExpressDialog = new SeeExpressDialog(mContext);
                    seeExpressDialog.setTitle(item.getExpressCompany());
                    seeExpressDialog.setSuTitle(item.getExpressOrderSn());
                    seeExpressDialog.setOnExitListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            seeExpressDialog.dismiss();
                        }
                    });
                    seeExpressDialog.show();
                }
            }
        });
        helper.getView(R.id.tv_ckwl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!XClickUtil.isFastDoubleClick(v, 1500)) {
                    if (TextUtils.isEmpty(item.getExpressOrderSn())) {
                        ToastTools.showLong(mContext, "暂无物流单号");
                        return;
                    }


                    final SeeExpressDialog seeExpressDialog = new SeeExpressDialog(mContext);
                    seeExpressDialog.setTitle(item.getExpressCompany());
                    seeExpressDialog.setSuTitle(item.getExpressOrderSn());
                    seeExpressDialog.setOnExitListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            seeExpressDialog.dismiss();
                        }
                    });
                    seeExpressDialog.show();
                }
            }
        });

        // The cancel reason is read from the dialog's pickerString when confirm is pressed, not
        // when the dialog opens. The row position is also read at that moment.
        helper.getView(R.id.tv_fangqi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!XClickUtil.isFastDoubleClick(v, 1500)) {
                    final OrderCancelDialog orderCancelDialog = new OrderCancelDialog(mContext);
                    orderCancelDialog.setOnExitListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cancelOrder(helper.getAdapterPosition(), orderCancelDialog.pickerString, item.getId() + "");
                            orderCancelDialog.dismiss();
                        }
                    });
                    orderCancelDialog.show();
                }
            }
        });

        // Asks the server whether this order may post pictures before opening the praise page. A
        // Retrofit instance is built on every click, using the client from OkHttpUtil.
        helper.getView(R.id.tv_spj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!XClickUtil.isFastDoubleClick(v, 1500)) {
                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl("http://api.example/")
                            .addConverterFactory(GsonConverterFactory.create())
                            .client(OkHttpUtil.getOkHttpClient(mContext))
                            .build();

                    ApiService.checkPicture apiService =
                            retrofit.create(ApiService.checkPicture.class);

                    // The call is asynchronous, so the branches below run later on Retrofit's
                    // callback. Code 10000 means success. whetherSharePicture 1 opens the praise
                    // page with blank status and audit text, 2 shows a toast, 3 shows a waiting
                    // dialog, and any other value does nothing.
                    apiService.get(AppUtils.getJUserId(mContext),"" + item.getId()).enqueue(new Callback<CheckPictureModel>() {
                        @Override
                        public void onResponse(Call<CheckPictureModel> call, Response<CheckPictureModel> response) {
                            Log.e(">>>是否可以晒图", new Gson().toJson(response.body()));
                            // A null body, as Retrofit gives for a non-2xx reply, ends handling
                            // with no message to the user.
                            if (response.body() != null) {
                                if (response.body().getCode() == 10000) {
                                    if (response.body().getData().getWhetherSharePicture() == 1) {
                                        Intent intent = new Intent(mContext, GiftPraiseActivity.class);
                                        intent.putExtra("orderId", "" + item.getId());
                                        intent.putExtra("taskId", item.getTaskId());
                                        intent.putExtra("sharePictureStatus", "");
                                        intent.putExtra("appAuditContent", "");
                                        intent.putExtra("title", item.getGiftTitle());
                                        intent.putExtra("shopTitle", item.getShopName());
                                        intent.putExtra("img", item.getAuditImg());
                                        ((Activity) mContext).startActivityForResult(intent, 1);
                                    } else if (response.body().getData().getWhetherSharePicture() == 2) {
                                        ToastTools.showLong(mContext, "当前订单无法晒图");
                                    } else if (response.body().getData().getWhetherSharePicture() == 3) {
                                        final MsgDialog msgDialog = new MsgDialog(mContext);
                                        // The dialog counts the gap between two server values. For
                                        // example, pictureTime 9000 and serverTime 6000 pass 3000
                                        // to startRun. The OK button calls endRun before dismiss
                                        // so the dialog's run is stopped before it closes.
                                        msgDialog.startRun(response.body().getData().getPictureTime() - response.body().getData().getServerTime());
                                        msgDialog.setOkText("确认");
                                        msgDialog.setOnOkListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                msgDialog.endRun();
                                                msgDialog.dismiss();
                                            }
                                        });
                                        msgDialog.show();
                                    }
                                } else {
                                    ToastTools.showLong(mContext, response.body().getMessage());
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<CheckPictureModel> call, Throwable t) {
                            t.printStackTrace();
                            Log.e(">>>是否可以晒图", "" + t.getMessage());
                        }
                    });
                }
            }
        });

        // appealType is compared as a String. "2" shows the appeal label with in-progress text,
        // "3" shows it with finished text, and any other value hides it.
        if (item.getAppealType().equals("2")) {
            helper.getView(R.id.tv_ss).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_ss, "申诉中");
        } else if (item.getAppealType().equals("3")) {
            helper.getView(R.id.tv_ss).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_ss, "申诉完结");
        } else {
            helper.getView(R.id.tv_ss).setVisibility(View.GONE);
        }

        // Only "2" and "3" open the appeal list; "3" also passes isShow true. Other values do
        // nothing, and the button is hidden for them anyway.
        helper.getView(R.id.tv_ss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!XClickUtil.isFastDoubleClick(v, 1500)) {
                    if (item.getAppealType().equals("2")) {
                        Intent intent = new Intent(mContext, AppealQuestionListActivity.class);
                        intent.putExtra("appealId", item.getAppealId());
                        mContext.startActivity(intent);
                    } else if (item.getAppealType().equals("3")) {
                        Intent intent = new Intent(mContext, AppealQuestionListActivity.class);
                        intent.putExtra("appealId", item.getAppealId());
                        intent.putExtra("isShow", true);
                        mContext.startActivity(intent);
                    }
                }
            }
        });

        // Uses a shorter 1000 ms guard. Only the dialog's submit button deletes the order; its
        // close button just dismisses the dialog.
        helper.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!XClickUtil.isFastDoubleClick(v, 1000)) {
                    AppUtils.setPrimaryClip(mContext, item.getExpressOrderSn());
                    final AppealMsgDialog appealMsgDialog = new AppealMsgDialog(mContext);
                    appealMsgDialog.setTitle("温馨提示");
                    appealMsgDialog.setContent("确定要删除此订单吗？");
                    appealMsgDialog.setLeftTitle("取消");
                    appealMsgDialog.setRightTitle("确定");
                    appealMsgDialog.setOnSubmitListtener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteOrder(helper.getAdapterPosition(), item.getId() + "");
                            appealMsgDialog.dismiss();
                        }
                    });
                    appealMsgDialog.setOnCloseListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            appealMsgDialog.dismiss();
                        }
                    });
                    appealMsgDialog.show();
                }
            }
        });
        Log.e(">>>is", item.getTimeoutIsShow());
        // Codes 0, 3 and 8 show the gift image and title, while codes 1, 2, 4, 5, 6 and 9 show the
        // commodity image and title. A code with no case, such as 7, keeps the defaults set above
        // and the hint text left from the last bind.
        switch (item.getOrderType()) {
            case 0:
                GlideUtils.load(mContext, item.getGiftImg(), (ImageView) helper.getView(R.id.iv_img));
                helper.setText(R.id.commodityTitle, item.getGiftTitle());
                helper.setVisible(R.id.ll_dcz, true);
                // Code 0 shows a fixed hint and starts no timer, so moneyBackCountdown stays at
                // the reference left from the holder's last bind, which was already cancelled
                // above.
                helper.setText(R.id.tv_order_hint, "请在30分钟内完成下单并回填订单号，超时自动失效。");

                break;
            case 1:
                GlideUtils.load(mContext, item.getCommodityImg(), (ImageView) helper.getView(R.id.iv_img));
                helper.setText(R.id.commodityTitle, item.getCommodityTitle());
                helper.setVisible(R.id.ll_daifanhuan, true);
                ((TextView) helper.getView(R.id.tv_order_hint)).setTag(item.getTimeoutIsShow());
                // A missing sevenDayTimestamp is written back into the item as 0. This lets the
                // compare below unbox it safely, and later binds of this item see 0 too.
                if (item.getSevenDayTimestamp() == null) {
                    item.setSevenDayTimestamp(0L);
                }
                // With no positive sevenDayTimestamp, no timer is started. The holder field is
                // cleared so the next bind has nothing to cancel.
                if (item.getSevenDayTimestamp() <= 0) {
                    helper.moneyBackCountdown = null;
                    helper.setText(R.id.tv_order_hint, "等待操作中，如有疑问请联系平台客服处理。");
                } else {
                    // The countdown length is twoDayTimestamp minus serverTime, ticking every
                    // 1000. For example, 10000 - 4000 gives 6000. The two strings are placed
                    // before and after the remaining time in tv_order_hint.
                    helper.moneyBackCountdown = new MoneyBackCountdown(item.getTwoDayTimestamp() - item.getServerTime(), 1000, (TextView) helper.getView(R.id.tv_order_hint),
                            "若为及时审核",
                            "后自动通过");
                    // Stored on the holder before it starts, so the next convert on this holder
                    // can cancel it.
                    helper.moneyBackCountdown.start();
                }
                break;

            case 2:
            case 4:
            case 5:
            case 6:
                GlideUtils.load(mContext, item.getCommodityImg(), (ImageView) helper.getView(R.id.iv_img));
                helper.setText(R.id.commodityTitle, item.getCommodityTitle());
                helper.setVisible(R.id.ll_daifanhuan, true);
                ((TextView) helper.getView(R.id.tv_order_hint)).setTag(item.getTimeoutIsShow());
                if (item.getSevenDayTimestamp() == null) {
                    item.setSevenDayTimestamp(0L);
                }
                if (item.getSevenDayTimestamp() <= 0) {
                    helper.moneyBackCountdown = null;
                    helper.setText(R.id.tv_order_hint, "等待操作中，如有疑问请联系平台客服处理。");
                } else {
                    // For codes 2, 4, 5 and 6, the length is sevenDayTimestamp minus serverTime.
                    // For example, 20000 - 5000 gives 15000, ticking every 1000, with only a
                    // trailing label.
                    helper.moneyBackCountdown = new MoneyBackCountdown(item.getSevenDayTimestamp() - item.getServerTime(), 1000, (TextView) helper.getView(R.id.tv_order_hint),
                            "",
                            "后自动返款");
                    helper.moneyBackCountdown.start();
                }
                break;
            case 3:
            case 8:
                // Replaces the income amount set at the top, so lapsed orders always show 0.00.
                helper.setText(R.id.incomeMoney, "￥" + "0.00");
                GlideUtils.load(mContext, item.getGiftImg(), (ImageView) helper.getView(R.id.iv_img));
                helper.setText(R.id.commodityTitle, item.getGiftTitle());
                helper.setVisible(R.id.ll_wx, true);
                if (!TextUtils.isEmpty(item.getRemarkTwo())) {
                    // The server sends line breaks as the two literal characters backslash and n.
                    // For example, the text a\nb becomes two lines, a and b.
                    helper.setText(R.id.tv_order_hint, item.getRemarkTwo().replace("\\n", "\n"));
                } else {
                    helper.setText(R.id.tv_order_hint, "订单已取消，如有疑问请联系平台客服处理。");
                }
                break;
            case 9:
                GlideUtils.load(mContext, item.getCommodityImg(), (ImageView) helper.getView(R.id.iv_img));
                helper.setText(R.id.commodityTitle, item.getCommodityTitle());
                helper.setVisible(R.id.ll_yifanhuan, true);
                if (!TextUtils.isEmpty(item.getRemarkTwo())) {
                    helper.setText(R.id.tv_order_hint, item.getRemarkTwo().replace("\\n", "\n"));
                } else {
                    helper.setText(R.id.tv_order_hint, "返款完成，如有疑问请联系平台客服处理。");
                }
                break;
        }


        // For code 8, changes incomeMoney2 from the default set before the switch; code 3 shares
        // every other part of the layout.
        if (item.getOrderType() == 8) {
            helper.setGone(R.id.incomeMoney2, true);
        }

        // Report the commission once per item when the hint shows the pending-refund text
        if (!item.isWhetherToReport
                && ((TextView)helper.getView(R.id.tv_order_hint)).getText().equals("即将返款，请联系客服。")) {
            try {
                // Fire-and-forget request; its reply is not read here.
                updateOrderCommission("" + item.getId());
                // The flag is set on the list entry at the adapter position, so later binds of the
                // same item skip the report. If the position is NO_POSITION (-1), get throws, and
                // the empty catch keeps bind from failing.
                getData().get(helper.getAdapterPosition()).isWhetherToReport = true;
            } catch (Exception e) {

            }
        }

        // Sets the logistics and share buttons by status. Code 1 gets setGone false for both,
        // codes 2 and 4 get setGone false for logistics and show the share button, and codes 5 and
        // 6 show both.
        if (item.getOrderType() == 1) {
            // 待审核
            helper.setGone(R.id.tv_ckwl, false);
            helper.setGone(R.id.tv_spj, false);
        } else if (item.getOrderType() == 2 || item.getOrderType() == 4) {
            helper.setGone(R.id.tv_ckwl, false);
            helper.setVisible(R.id.tv_spj, true);
        } else if (item.getOrderType() == 4) {
            helper.setGone(R.id.tv_ckwl, false);
            helper.setVisible(R.id.tv_spj, true);
        } else if (item.getOrderType() == 5) {
            helper.setVisible(R.id.tv_ckwl, true);
            helper.setVisible(R.id.tv_spj, true);
        } else if (item.getOrderType() == 6) {
            helper.setVisible(R.id.tv_ckwl, true);
            helper.setVisible(R.id.tv_spj, true);
        }

    }


    /**
     * Sends the order id to the commission endpoint through the client from OkHttpUtil. A reply is
     * ignored whatever its code, and a failure is only printed.
     */
    private void updateOrderCommission(String id) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectionPool(new ConnectionPool(5, 1, TimeUnit.SECONDS))
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        Request request = chain.request().newBuilder()
                                .addHeader("ABTOKEN", AppUtils.getToken(mContext))
                                .build();
                        Log.e(">>>>", request.toString());

                        return chain.proceed(request);
                    }
                })
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(OkHttpUtil.getOkHttpClient(mContext))
                .build();

        ApiService.updateOrderCommission apiService =
                retrofit.create(ApiService.updateOrderCommission.class);
        apiService.get(id).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    private void updateOrderStatus(String id) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectionPool(new ConnectionPool(5, 1, TimeUnit.SECONDS))
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        Request request = chain.request().newBuilder()
                                .addHeader("ABTOKEN", AppUtils.getToken(mContext))
                                .build();
                        Log.e(">>>>", request.toString());

                        return chain.proceed(request);
                    }
                })
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(OkHttpUtil.getOkHttpClient(mContext))
                .build();

        ApiService.updateOrderStatus apiService =
                retrofit.create(ApiService.updateOrderStatus.class);
        apiService.get(id).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * 删除订单
     */
    private void deleteOrder(final int position, String id) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectionPool(new ConnectionPool(5, 1, TimeUnit.SECONDS))
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        Request request = chain.request().newBuilder()
                                .addHeader("ABTOKEN", AppUtils.getToken(mContext))
                                .build();
                        Log.e(">>>>GiftDetail", request.toString());

                        return chain.proceed(request);
                    }
                })
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(OkHttpUtil.getOkHttpClient(mContext))
                .build();

        ApiService.deleteOrder apiService =
                retrofit.create(ApiService.deleteOrder.class);
        // Sends the current user id and the order id. Code 10000 shows a toast, removes the row by
        // id and redraws the whole list. Any other code shows the server message, a null body does
        // nothing, and a network failure shows a short toast.
        apiService.get(AppUtils.getJUserId(mContext), id).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 10000) {
                        ToastTools.showLong(mContext, "删除成功");
                        // Removal is by id, not position, because the position may have shifted
                        // while the request was in flight.
                        remove(id);
                        KillAdapter.this.notifyDataSetChanged();

                    } else {
                        ToastTools.showLong(mContext, response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                t.printStackTrace();
                ToastTools.showShort(mContext, "删除失败，稍后重试");
            }
        });
    }

    /**
     * 取消订单
     */
    private void cancelOrder(final int position, String reason, String id) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectionPool(new ConnectionPool(5, 1, TimeUnit.SECONDS))
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        Request request = chain.request().newBuilder()
                                .addHeader("ABTOKEN", AppUtils.getToken(mContext))
                                .build();
                        Log.e(">>>>GiftDetail", request.toString());

                        return chain.proceed(request);
                    }
                })
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(OkHttpUtil.getOkHttpClient(mContext))
                .build();

        ApiService.cancelOrder apiService =
                retrofit.create(ApiService.cancelOrder.class);
        // The reason from the dialog is passed as the third argument. The server message is shown
        // for any code; the row is removed only on 10000.
        apiService.get(AppUtils.getJUserId(mContext), id, reason).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.body() != null) {
                    ToastTools.showLong(mContext, response.body().getMessage());
                    if (response.body().getCode() == 10000) {
                        // Removal is by order id, so a list changed before the reply arrived
                        // loses the right row.
                        remove(id);
                        KillAdapter.this.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                t.printStackTrace();
                // A network failure shows the same short text as a failed delete.
                ToastTools.showShort(mContext, "删除失败，稍后重试");
            }
        });
    }


    /** Takes the order with this id out of the list. */
    private void remove(String id) {
        // Linear scan that compares the given id with each entry's id turned into a String. For
        // example, "42" matches an entry whose getId() is 42. Only the first match is removed, and
        // a missing id leaves the list as it was. The adapter is not notified here, so both
        // callers call notifyDataSetChanged after it.
        for (int i = 0; i < getData().size(); i++) {
            if (id.equals(getData().get(i).getId() + "")) {
                getData().remove(i);
                return;
            }
        }
    }
}
