/*
 * Static helpers for token loading, login, lenient number parsing and formatting, countdown text,
 * clipboard access, and intents for customer service, another app and web pages. The token is
 * shared through OkHttpUtil.ABTOKEN. login writes it to storage and memory, getToken refills
 * memory from storage, and OkHttpUtil's interceptor reads it on every request.
 */
package com.android.jhl.liwushuo.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.android.jhl.base.TitlePageActivity;
import com.android.jhl.common.SPUtils;
import com.android.jhl.liwushuo.csa.CustomerServicesActivity;
import com.android.jhl.liwushuo.http.ApiService;
import com.android.jhl.liwushuo.http.OkHttpUtil;
import com.android.jhl.liwushuo.model.CreateOrderModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AppUtils {

    /**
     * Storage key under which login saves the token and getToken reads it back.
     */
    private static final String AB_TOKEN_KEY = "ab_token";

    public interface loginCallBack {
        void onSuccess();

        void onFailure();
    }

    /** 礼物说接口的 token：登录后保存，清空后从存储中取回 */
    public static String getToken(Context context) {
        // TextUtils.isEmpty also covers null. If storage holds nothing either, every call repeats
        // the storage lookup.
        if (TextUtils.isEmpty(OkHttpUtil.ABTOKEN)) {
            OkHttpUtil.ABTOKEN = DataCenterManager.Instance().get(context, AB_TOKEN_KEY);
        }
        return OkHttpUtil.ABTOKEN;
    }

    public static String getJUserId(Context context) {
        return DataCenterManager.Instance().get(context, KeyFlag.REAL_UID_KEY);
    }

    /** 用商城登录换取礼物说的 token */
    public static void login(final Context context, final loginCallBack callBack) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(OkHttpUtil.getOkHttpClient(context))
                .build();
        ApiService.login service = retrofit.create(ApiService.login.class);
        // Sends the stored user id and the "token" kept by SPUtils, which defaults to an empty
        // string.
        service.get(getJUserId(context), SPUtils.getStringData(context, "token", "")).enqueue(new Callback<CreateOrderModel>() {
            @Override
            public void onResponse(Call<CreateOrderModel> call, Response<CreateOrderModel> response) {
                CreateOrderModel model = response.body();
                // Code 10000 is success. The token is saved to storage and then to memory before
                // the caller is told, so later requests carry it.
                if (model != null && model.getCode() == 10000) {
                    DataCenterManager.Instance().save(context, AB_TOKEN_KEY, model.getData());
                    OkHttpUtil.ABTOKEN = model.getData();
                    callBack.onSuccess();
                } else {
                    // A null body falls back to a generic login-failure message. Either way, this
                    // path calls onFailure once.
                    ToastTools.showShort(context, model == null ? "登录失败" : model.getMessage());
                    callBack.onFailure();
                }
            }

            @Override
            public void onFailure(Call<CreateOrderModel> call, Throwable t) {
                ToastTools.showShort(context, "登录失败");
                callBack.onFailure();
            }
        });
    }

    /** 倒计时文字：时:分:秒，满一天时前面加“N天” */
    public static String readableTimeInterval(long ms) {
        // Integer division drops sub-second parts and negative spans clamp to 0, so a passed
        // deadline reads 00:00:00.
        long s = Math.max(0, ms / 1000);
        String hms = String.format(Locale.CHINA, "%02d:%02d:%02d", s / 3600 % 24, s / 60 % 60, s % 60);
        // For example, 90061000 ms gives s = 90061, which is 1 day, 1 hour, 1 minute and 1 second,
        // so the result is 1天01:01:01. Below 86400 seconds, only the hh:mm:ss part is returned.
        return s >= 86400 ? s / 86400 + "天" + hms : hms;
    }

    /** 金额保留两位小数；不是数字时为 0.00 */
    public static String getAfterTwo(String num) {
        try {
            // Catching Exception covers null input, which throws NullPointerException at trim, as
            // well as NumberFormatException. For example, " 7.5 " gives 7.50.
            return String.format(Locale.CHINA, "%.2f", Double.parseDouble(num.trim()));
        } catch (Exception e) {
            return "0.00";
        }
    }

    /** 不是整数时为 0 */
    public static int parseInt(String num) {
        try {
            // Overflow also falls back: "3000000000" exceeds int range and returns 0, as does
            // "12.5".
            return Integer.parseInt(num.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** 同 getAfterTwo */
    public static String getStringAfterTwo(String num) {
        return getAfterTwo(num);
    }

    /** 不是数字时为 0 */
    public static double parseDouble(String num) {
        try {
            return Double.parseDouble(num.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getuUserPhone(Context context) {
        return DataCenterManager.Instance().get(context, KeyFlag.USER_PHONE_KEY);
    }

    /** 复制到剪贴板 */
    public static void setPrimaryClip(Context context, String text) {
        // The clip is labelled "text" and replaces whatever was on the clipboard.
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /** 联系客服 */
    public static void startMqActivity(Context context, String phone) {
        context.startActivity(new Intent(context, CustomerServicesActivity.class).putExtra("phone", phone));
    }

    /** 不是整数时为 0 */
    public static long parseLong(String num) {
        try {
            return Long.parseLong(num.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** 剪贴板上的文字；没有时为 "" */
    public static String getPasteString(Context context) {
        // coerceToText turns a non-text first item, such as a URI, into text so it is read too.
        // Only the first item is used.
        ClipData clip = ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return "";
        }
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        return text == null ? "" : text.toString().trim();
    }

    /** 全是数字（订单号） */
    public static boolean isNumeric(String str) {
        // Needs at least one digit, so "" and null both give false. Without flags, \d matches
        // ASCII 0 to 9 only.
        return str != null && str.matches("\\d+");
    }

    /** 把剪贴板上的内容换成同样文字的纯文本（从别的应用复制来的订单号也能粘贴） */
    public static void newPlainText(Context context) {
        String text = getPasteString(context);
        if (!TextUtils.isEmpty(text)) {
            // Writing the trimmed text back as a plain-text clip drops surrounding spaces and any
            // formatting. An empty clipboard is left alone.
            setPrimaryClip(context, text);
        }
    }

    /** 不是数字时为 0 */
    public static float parseFloat(String num) {
        try {
            return Float.parseFloat(num.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** 剩余时间拆成 天、时、分、秒 四项；过了时为 0 */
    public static ArrayList<String> readableTimeIntervalYMDHMS(long ms) {
        long s = Math.max(0, ms / 1000);
        // Values are not zero-padded and days are unbounded. For example, 90061000 ms gives 1, 1,
        // 1, 1, and a negative span gives four 0s.
        return new ArrayList<>(Arrays.asList("" + s / 86400, "" + s / 3600 % 24, "" + s / 60 % 60, "" + s % 60));
    }

    /** 打开京东：url 为空时打开京东 App（没装时打开京东网页），否则打开这个商品链接 */
    public static void openJD(Context context, String url) {
        // An empty url asks the package manager for that package's launch intent, which is null
        // when the package is not installed.
        Intent intent = TextUtils.isEmpty(url) ? context.getPackageManager().getLaunchIntentForPackage("com.jingdong.app.mall")
                : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.jd.com/"));
        }
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the application context,
        // start the screen.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** 在带标题栏的网页页面打开 url */
    public static void toNomalH5Activity(Context context, String url, String title, int flag) {
        context.startActivity(new Intent(context, TitlePageActivity.class).putExtra("url", url).putExtra("title", title));
    }
}
