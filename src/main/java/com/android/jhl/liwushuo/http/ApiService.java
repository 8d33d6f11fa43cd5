/*
 * Declares the gift-task backend's endpoints for Retrofit, one nested interface per endpoint, each
 * with a single get method that posts to the path of the same name. Callers build a Retrofit with
 * a base URL and Gson converter, create the interface they need and enqueue the call; the reply is
 * parsed into the model type in the Call. Most endpoints send form fields; two send nothing and
 * one uploads a multipart file.
 */
package com.android.jhl.liwushuo.http;

import com.android.jhl.liwushuo.detail.WithdrawModel;
import com.android.jhl.liwushuo.model.AppealModel;
import com.android.jhl.liwushuo.model.AppealTypeInfo;
import com.android.jhl.liwushuo.model.BankModel;
import com.android.jhl.liwushuo.model.BaseResponse;
import com.android.jhl.liwushuo.model.CheckPictureModel;
import com.android.jhl.liwushuo.model.CheckShareModel;
import com.android.jhl.liwushuo.model.CreateOrderModel;
import com.android.jhl.liwushuo.model.GroupCommModel;
import com.android.jhl.liwushuo.model.MyIncomeModel;
import com.android.jhl.liwushuo.model.OrderListModel;
import com.android.jhl.liwushuo.model.PraiseInfoModel;
import com.android.jhl.liwushuo.model.PraiseModel;
import com.android.jhl.liwushuo.model.TaskGiftModel;
import com.android.jhl.liwushuo.model.TaskListModel;
import com.android.jhl.liwushuo.model.TbLinkModel;
import com.android.jhl.liwushuo.model.WithdraDateilsModel;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * 礼物说后台接口：每个接口一个 get 方法，路径即接口名。
 */
public interface ApiService {

    /** 用商城登录换取礼物说 ABTOKEN（data 为 token） */
    interface login {
        /**
         * The path is relative, so it resolves against the base URL of the Retrofit that creates
         * this interface.
         */
        @FormUrlEncoded
        @POST("login")
        Call<CreateOrderModel> get(@Field("userId") String userId, @Field("token") String token);
    }

    /** 已开抢的任务 */
    interface selectTaskListForRush {
        /**
         * Form body with userId as its only field; the reply lists tasks in TaskListModel.
         */
        @FormUrlEncoded
        @POST("selectTaskListForRush")
        Call<TaskListModel> get(@Field("userId") String userId);
    }

    /** 即将开抢的任务 */
    interface selectTaskListForSoon {
        @FormUrlEncoded
        @POST("selectTaskListForSoon")
        Call<TaskListModel> get(@Field("userId") String userId);
    }

    /** 按礼品筛选已开抢的任务 */
    interface selectTaskListByGiftIdForRush {
        /**
         * Sends giftId alongside userId; the gift list screen passes the id picked in its dialog.
         */
        @FormUrlEncoded
        @POST("selectTaskListByGiftIdForRush")
        Call<TaskListModel> get(@Field("userId") String userId, @Field("giftId") String giftId);
    }

    /** 任务的商品、价格、礼品和剩余名额 */
    interface selectTaskDetails {
        @FormUrlEncoded
        @POST("selectTaskDetails")
        Call<TaskGiftModel> get(@Field("userId") String userId, @Field("taskId") String taskId);
    }

    /** 抢单：占一个名额，生成待操作订单（data 为订单 id） */
    interface createOrder {
        /**
         * Takes the taskId and giftId of the grabbed task; on success data in CreateOrderModel is
         * the order id.
         */
        @FormUrlEncoded
        @POST("createOrder")
        Call<CreateOrderModel> get(@Field("userId") String userId, @Field("taskId") String taskId, @Field("giftId") String giftId);
    }

    /** 订单列表（orderType 为筛选："" 全部，0 待操作，1 待返还，2 已失效，3 已返还） */
    interface orderList {
        /**
         * pageNo and pageSize are sent as strings, like the other numeric fields here except
         * appWithdraw's type.
         */
        @FormUrlEncoded
        @POST("orderList")
        Call<OrderListModel> get(@Field("userId") String userId, @Field("orderType") String orderType, @Field("pageNo") String pageNo, @Field("pageSize") String pageSize);
    }

    /** 订单详情（userId 可为空） */
    interface selectParticulars {
        @FormUrlEncoded
        @POST("selectParticulars")
        Call<TaskGiftModel> get(@Field("userId") String userId, @Field("orderId") String orderId);
    }

    /** 放弃订单 */
    interface cancelOrder {
        @FormUrlEncoded
        @POST("cancelOrder")
        Call<BaseResponse> get(@Field("userId") String userId, @Field("orderId") String orderId, @Field("reason") String reason);
    }

    /** 删除订单 */
    interface deleteOrder {
        @FormUrlEncoded
        @POST("deleteOrder")
        Call<BaseResponse> get(@Field("userId") String userId, @Field("orderId") String orderId);
    }

    /** 回填订单号和实付金额 */
    interface submitOrderSn {
        /**
         * Takes no userId; the order id alone identifies the order, as in the next three endpoints
         * and updateAuditImg.
         */
        @FormUrlEncoded
        @POST("submitOrderSn")
        Call<CreateOrderModel> get(@Field("orderId") String orderId, @Field("tbOrderSn") String tbOrderSn, @Field("outPocketMoney") String outPocketMoney);
    }

    /** 核对商品链接 */
    interface selectGouGouLink {
        /**
         * Sends the link text together with the order it should match.
         */
        @FormUrlEncoded
        @POST("selectGouGouLink")
        Call<TbLinkModel> get(@Field("link") String link, @Field("orderId") String orderId);
    }

    /** 上报订单佣金 */
    interface updateOrderCommission {
        @FormUrlEncoded
        @POST("updateOrderCommission")
        Call<BaseResponse> get(@Field("orderId") String orderId);
    }

    /** 刷新订单状态 */
    interface updateOrderStatus {
        @FormUrlEncoded
        @POST("updateOrderStatus")
        Call<BaseResponse> get(@Field("orderId") String orderId);
    }

    /** 订单是否可以晒图 */
    interface checkPicture {
        @FormUrlEncoded
        @POST("checkPicture")
        Call<CheckPictureModel> get(@Field("userId") String userId, @Field("orderId") String orderId);
    }

    /** 提交收货截图 */
    interface updateAuditImg {
        /**
         * auditImg is an image address, such as the data returned by upload.
         */
        @FormUrlEncoded
        @POST("updateAuditImg")
        Call<CreateOrderModel> get(@Field("orderId") String orderId, @Field("auditImg") String auditImg);
    }

    /** 上传图片，data 为图片地址 */
    interface upload {
        /**
         * Multipart, not form-encoded: a type part plus the file part, which carries its own name
         * and content.
         */
        @Multipart
        @POST("upload")
        Call<CreateOrderModel> get(@Part("type") RequestBody type, @Part MultipartBody.Part file);
    }

    /** 订单晒图条件 */
    interface checkSharePicture {
        @FormUrlEncoded
        @POST("checkSharePicture")
        Call<CheckShareModel> get(@Field("userId") String userId, @Field("orderId") String orderId);
    }

    /** 我的晒图状态 */
    interface selectUserSharePicture {
        /**
         * Parameter order is userId, taskId, orderId; selectSharePicture below takes orderId
         * before taskId, so callers must follow each signature.
         */
        @FormUrlEncoded
        @POST("selectUserSharePicture")
        Call<PraiseInfoModel> get(@Field("userId") String userId, @Field("taskId") String taskId, @Field("orderId") String orderId);
    }

    /** 晒图素材 */
    interface selectSharePicture {
        @FormUrlEncoded
        @POST("selectSharePicture")
        Call<PraiseModel> get(@Field("userId") String userId, @Field("orderId") String orderId, @Field("taskId") String taskId);
    }

    /** 提交晒图 */
    interface saveSharePicture {
        @FormUrlEncoded
        @POST("saveSharePicture")
        Call<CreateOrderModel> get(@Field("userId") String userId, @Field("taskId") String taskId, @Field("orderId") String orderId, @Field("userSharePicture") String userSharePicture);
    }

    /** 申诉问题类型 */
    interface appealTypeInfoList {
        /**
         * No FormUrlEncoded here: Retrofit rejects a form-encoded method without any field, so
         * this sends an empty POST.
         */
        @POST("appealTypeInfoList")
        Call<AppealTypeInfo> get();
    }

    /** 提交申诉（questionType 为类型名称） */
    interface addAppeal {
        /**
         * questionType carries the type's name rather than an id.
         */
        @FormUrlEncoded
        @POST("addAppeal")
        Call<BaseResponse> get(@Field("userId") String userId, @Field("orderId") String orderId, @Field("questionType") String questionType, @Field("content") String content, @Field("contentImg") String contentImg);
    }

    /** 申诉详情及回复 */
    interface appealDetails {
        @FormUrlEncoded
        @POST("appealDetails")
        Call<AppealModel> get(@Field("appealId") String appealId);
    }

    /** 本金、奖励金余额和银行卡 */
    interface appWithdrawDetails {
        @FormUrlEncoded
        @POST("appWithdrawDetails")
        Call<WithdraDateilsModel> get(@Field("userId") String userId);
    }

    /** 提现（type 2 本金，3 奖励金） */
    interface appWithdraw {
        /**
         * type is an int field here, 2 or 3, the same codes TeamCommission sends as a string.
         */
        @FormUrlEncoded
        @POST("appWithdraw")
        Call<CreateOrderModel> get(@Field("userId") String userId, @Field("type") int type, @Field("amount") String amount);
    }

    /** 已返还、待返还合计 */
    interface incomeUserStat {
        @FormUrlEncoded
        @POST("incomeUserStat")
        Call<MyIncomeModel> get(@Field("userId") String userId);
    }

    /** 银行列表 */
    interface bankList {
        /**
         * Like appealTypeInfoList, a field-less POST without form encoding.
         */
        @POST("bankList")
        Call<BankModel> get();
    }

    /** 绑定银行卡（smsCode 可为空） */
    interface bindBank {
        /**
         * Seven form fields; the code sent by sendCode goes in smsCode.
         */
        @FormUrlEncoded
        @POST("bindBank")
        Call<CreateOrderModel> get(@Field("userId") String userId, @Field("bankUserName") String bankUserName, @Field("bankDeposit") String bankDeposit, @Field("bankCard") String bankCard, @Field("idNumber") String idNumber, @Field("bankPhone") String bankPhone, @Field("smsCode") String smsCode);
    }

    /** 发送短信验证码（type 1 绑卡） */
    interface sendCode {
        @FormUrlEncoded
        @POST("sendCode")
        Call<BaseResponse> get(@Field("phone") String phone, @Field("type") String type);
    }

    /** 收支明细（type 2 本金，3 奖励金） */
    interface TeamCommission {
        /**
         * The type codes 2 and 3 pick the principal or reward records, paged by pageNo and
         * pageSize.
         */
        @FormUrlEncoded
        @POST("TeamCommission")
        Call<GroupCommModel> get(@Field("userId") String userId, @Field("type") String type, @Field("pageNo") String pageNo, @Field("pageSize") String pageSize);
    }

    /** 提现记录 */
    interface selectWithdrawDeposit {
        /**
         * Paged like TeamCommission but without a type; the reply is WithdrawModel, whose data
         * holds the page of records and the page count.
         */
        @FormUrlEncoded
        @POST("selectWithdrawDeposit")
        Call<WithdrawModel> get(@Field("userId") String userId, @Field("pageNo") String pageNo, @Field("pageSize") String pageSize);
    }
}
