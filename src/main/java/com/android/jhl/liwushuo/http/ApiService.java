package com.android.jhl.liwushuo.http;

import com.android.jhl.liwushuo.model.CreateOrderModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 礼物说后台接口：每个接口一个 get 方法，路径即接口名。
 */
public interface ApiService {

    /** 用商城登录换取礼物说 ABTOKEN（data 为 token） */
    interface login {
        @FormUrlEncoded
        @POST("login")
        Call<CreateOrderModel> get(@Field("userId") String userId, @Field("token") String token);
    }
}
