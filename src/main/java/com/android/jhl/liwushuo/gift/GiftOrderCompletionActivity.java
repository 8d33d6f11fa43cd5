/*
 * Shows one task order's details and lets the user upload a proof-of-receipt screenshot, open the
 * appeal flow, or go to the review and photo-sharing screens. onCreate finds the views, wires the
 * click handlers and asks the server for the order details. That response fills taskGiftModel and
 * auditImg, which the appeal and photo-sharing handlers read later; until it arrives those
 * handlers only show a toast. A chosen image comes back through onActivityResult, is compressed by
 * Luban into filePath and previewed. Submitting uploads that file, then sends the returned image
 * reference with the order id, and the screen closes when the server answers code 10000.
 */
package com.android.jhl.liwushuo.gift;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.jhl.R;
import com.android.jhl.base.BaseLwsActivity;
import com.android.jhl.liwushuo.dialog.AppealMsgDialog;
import com.android.jhl.liwushuo.http.ApiService;
import com.android.jhl.liwushuo.http.OkHttpUtil;
import com.android.jhl.liwushuo.model.CheckShareModel;
import com.android.jhl.liwushuo.model.CreateOrderModel;
import com.android.jhl.liwushuo.model.PraiseInfoModel;
import com.android.jhl.liwushuo.model.TaskGiftModel;
import com.android.jhl.liwushuo.praise.GiftPraiseActivity;
import com.android.jhl.liwushuo.praise.GiftPraiseTaskActivity;
import com.android.jhl.liwushuo.praise.GiftPraiseTaskResultActivity;
import com.android.jhl.liwushuo.question.AppealQuestionActivity;
import com.android.jhl.liwushuo.question.AppealQuestionListActivity;
import com.android.jhl.liwushuo.user.UsersInviteActivity;
import com.android.jhl.liwushuo.utils.AppUtils;
import com.android.jhl.liwushuo.utils.GlideUtils;
import com.android.jhl.liwushuo.utils.RealPathFromUriUtils;
import com.android.jhl.liwushuo.utils.ToastTools;
import com.android.jhl.liwushuo.utils.TypeStringUtils;
import com.android.jhl.liwushuo.utils.XClickUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.google.gson.Gson;
import com.lljjcoder.style.citylist.Toast.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * @desc 任务单数完成页
 */
public class GiftOrderCompletionActivity extends BaseLwsActivity {

    TextView tv_appeal;
    RecyclerView recyclerView;
    ImageView iv_upload;
    /**
     * Maps the server's order type code to the status label shown in tv_state; initView fills it
     * and getSelectParticulars looks codes up in it.
     */
    Map<String, String> mapOrderType = new HashMap<>();
    TextView tv_up_hint;
    TextView tv_submit;
    /**
     * Adapter over the data list below, showing the numbered steps for the order.
     */
    KillStepAdapter killAdapter;
    private String photo_path;
    /**
     * Request code for the appeal screens; a RESULT_OK reply reloads the order details.
     */
    private final int SELECT_PIC_BY_APPEAL = 1001;
    /**
     * Request code 0, used for the gallery pick handled in onActivityResult.
     */
    private final int SELECT_PIC_BY_PICK_PHOTO = 0;
    /**
     * Absolute path of the last compressed screenshot; only the compressor's success callback sets
     * it, and the submit button needs it non-empty.
     */
    String filePath;
    /**
     * Step texts shown by killAdapter; the adapter holds this same list, so it is changed in place
     * and then followed by notifyDataSetChanged.
     */
    ArrayList data = new ArrayList<>();
    /**
     * Audit image from the order details; it stays empty until that response arrives, and the
     * share button's type-1 path needs it non-empty.
     */
    private String auditImg = "";
    /**
     * Order details from the last response that had a body; null before the first one and after a
     * reply whose data is null.
     */
    TaskGiftModel.DataBean taskGiftModel;
    /**
     * The share button treats -1 as still loading and 2 as not yet enabled; getIsUploadingImg
     * overwrites it with the server's answer.
     */
    int sharePictureType = 1;//是否可以晒图，默认可以

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_upload);
        setTitle("任务详情");
        navigationBar.rightTV.setText("推广福利");
        // initView must run before initClick, because the click handlers are attached to views
        // that initView looks up; in the other order the listeners would be set on null fields and
        // throw.
        initView();
        initClick();
        // The request runs asynchronously, so this catch only covers errors raised while building
        // and enqueuing it, not errors inside its callback.
        try {
            getSelectParticulars();
        } catch (Exception e) {
            ToastTools.showLong(this, "数据异常，请稍后重试");
        }
    }

    /**
     * Each handler first drops a click that XClickUtil flags as a repeat within 1500, so a double
     * tap cannot start two screens or two uploads.
     */
    private void initClick() {
        // Photo-sharing entry. The path depends on two separate values: the int field
        // sharePictureType and the string share type in the order details.
        findViewById(R.id.rl_kf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (XClickUtil.isFastDoubleClick(v, 1500))
                    return;
                // An empty appeal type is treated like missing details, since both come from the
                // same order-details response.
                if (taskGiftModel == null || TextUtils.isEmpty(taskGiftModel.getAppealType())) {
                    ToastTools.showLong(GiftOrderCompletionActivity.this, "暂无数据，请重新进入");
                    return;
                }
                //判断当前订单是否可以晒图
                if (sharePictureType == -1) {
                    ToastTools.showLong(GiftOrderCompletionActivity.this, "正在加载数据");
                    return;
                }
                // Gets here with -1 already handled; 2 means the order is still being processed
                // and stops with a toast, while the default 1 lets the tap through.
                if (sharePictureType == 2) {
                    ToastTools.showLong(GiftOrderCompletionActivity.this, "订单处理中，还未启用晒图");
                    return;
                }
                // Share type "1": if an audit image is known, the praise screen opens at once with
                // an empty status and reason; without one only a toast is shown and no request is
                // made.
                if (taskGiftModel.getSharePictureType().equals("1")) {
                    if (!TextUtils.isEmpty(auditImg)) {
                        Intent intent = new Intent(GiftOrderCompletionActivity.this, GiftPraiseActivity.class);
                        intent.putExtra("orderId", getIntent().getStringExtra("orderId"));
                        intent.putExtra("taskId", getIntent().getStringExtra("taskId"));
                        intent.putExtra("sharePictureStatus", "");//晒图状态 未晒
                        intent.putExtra("appAuditContent", "");//原因
                        intent.putExtra("img", auditImg);//审核图片
                        startActivity(intent);
                    } else {
                        ToastUtils.showLongToast(GiftOrderCompletionActivity.this, "已完成订单，没有上传图片");
                    }
                } else {
                    OkHttpClient okHttpClient = new OkHttpClient.Builder().connectionPool(new ConnectionPool(5, 1, TimeUnit.SECONDS)).addInterceptor(new Interceptor() {
                        @Override
                        public okhttp3.Response intercept(Chain chain) throws IOException {
                            return chain.proceed(chain.request()
                                    .newBuilder()
                                    .addHeader("ABTOKEN", AppUtils.getToken(GiftOrderCompletionActivity.this))
                                    .build());
                        }
                    }).build();
                    // Each request builds its own Retrofit with Gson conversion over the client
                    // from OkHttpUtil.
                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl("http://api.example/")
                            .addConverterFactory(GsonConverterFactory.create())
                            .client(OkHttpUtil.getOkHttpClient(GiftOrderCompletionActivity.this))
                            .build();
                    ApiService.selectUserSharePicture userSharePicture = retrofit.create(ApiService.selectUserSharePicture.class);
                    // Asks for the user's share-picture record by user id, task id and order id;
                    // the reply decides which screen opens.
                    userSharePicture
                            .get(AppUtils.getJUserId(GiftOrderCompletionActivity.this), getIntent().getStringExtra("taskId"), getIntent().getStringExtra("orderId"))
                            .enqueue(new Callback<PraiseInfoModel>() {
                                @Override
                                public void onResponse(Call<PraiseInfoModel> call, retrofit2.Response<PraiseInfoModel> response) {
                                    // A null body, as with a non-2xx reply, is ignored without a
                                    // message.
                                    if (response.body() != null) {
                                        try {
                                            // Any exception while reading the reply, such as null
                                            // data or a null picture or reason before toString,
                                            // lands in the catch below and shows a toast.
                                            int sharePictureStatus = response.body().getData().getSharePictureStatus();//晒图状态
                                            Log.e(">>>", new Gson().toJson(response.body()));
                                            // Status 1 opens the task screen with the end time and
                                            // server time passed as strings; any other status
                                            // opens the result screen with the status, the shared
                                            // picture and the audit reason.
                                            if (sharePictureStatus == 1) {
                                                if (taskGiftModel.getSharePictureType().equals("2")) {
                                                    Intent intent = new Intent(GiftOrderCompletionActivity.this, GiftPraiseTaskActivity.class);
                                                    intent.putExtra("orderId", getIntent().getStringExtra("orderId"));
                                                    intent.putExtra("taskId", getIntent().getStringExtra("taskId"));
                                                    intent.putExtra("sevenDayTimestamp", response.body().getData().getEndTime() + "");
                                                    intent.putExtra("serverTime", response.body().getData().getServerTime() + "");
                                                    intent.putExtra("img", taskGiftModel.getAuditImg());
                                                    startActivity(intent);
                                                }
                                            } else {
                                                // Both branches act only when the share type is "2";
                                                // for any other type the reply opens nothing.
                                                if (taskGiftModel.getSharePictureType().equals("2")) {
                                                    Intent intent = new Intent(GiftOrderCompletionActivity.this, GiftPraiseTaskResultActivity.class);
                                                    intent.putExtra("orderId", getIntent().getStringExtra("orderId"));
                                                    intent.putExtra("taskId", getIntent().getStringExtra("taskId"));
                                                    intent.putExtra("sharePictureStatus", sharePictureStatus + "");//晒图状态
                                                    intent.putExtra("img", response.body().getData().getUserSharePicture().toString() + "");//晒图图片
                                                    intent.putExtra("appAuditContent", response.body().getData().getAppAuditContent().toString());//原因
                                                    startActivity(intent);
                                                }
                                            }
                                        } catch (Exception e) {
                                            ToastTools.showLong(GiftOrderCompletionActivity.this, "暂无数据，稍后重试");
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<PraiseInfoModel> call, Throwable t) {
                                    // A network failure is only printed; the user sees no message.
                                    t.printStackTrace();
                                }
                            });
                }
            }
        });
        tv_appeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (XClickUtil.isFastDoubleClick(v, 1500))
                    return;
                // Same guard as the share button: without loaded details there is no appeal type
                // to branch on.
                if (taskGiftModel == null||TextUtils.isEmpty(taskGiftModel.getAppealType())){
                    ToastTools.showLong(GiftOrderCompletionActivity.this,"暂无数据，请重新进入");
                    return;
                }
                //按申诉类型跳转
                if (taskGiftModel.getAppealType().equals("1")) {
                    // Type 1 shows a confirmation dialog first; its submit opens the new-appeal
                    // screen for result with code 1001, so a RESULT_OK return reloads the details,
                    // and then closes the dialog.
                    AppealMsgDialog appealMsgDialog = new AppealMsgDialog(GiftOrderCompletionActivity.this);
                    appealMsgDialog.setOnCloseListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            appealMsgDialog.dismiss();
                        }
                    });
                    appealMsgDialog.setOnSubmitListtener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (XClickUtil.isFastDoubleClick(v, 1500))
                                return;
                            Intent intent = new Intent(GiftOrderCompletionActivity.this, AppealQuestionActivity.class);
                            intent.putExtra("orderId", getIntent().getStringExtra("orderId"));
                            startActivityForResult(intent, SELECT_PIC_BY_APPEAL);
                            appealMsgDialog.dismiss();
                        }
                    });
                    appealMsgDialog.show();

                } else if (taskGiftModel.getAppealType().equals("2")) {
                    // Type 2 opens the existing appeal's question list by appealId, also for
                    // result, so the details refresh on return.
                    Intent intent = new Intent(GiftOrderCompletionActivity.this, AppealQuestionListActivity.class);
                    intent.putExtra("appealId", taskGiftModel.getAppealId());
                    startActivityForResult(intent, SELECT_PIC_BY_APPEAL);

                } else if (taskGiftModel.getAppealType().equals("3")) {
                    // Type 3 opens the same list with isShow true but without a result, so
                    // returning does not reload; any other type does nothing.
                    Intent intent = new Intent(GiftOrderCompletionActivity.this, AppealQuestionListActivity.class);
                    intent.putExtra("appealId", taskGiftModel.getAppealId());
                    intent.putExtra("isShow", true);
                    startActivity(intent);
                }
            }
        });
        navigationBar.rightTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (XClickUtil.isFastDoubleClick(v, 1500))
                    return;
                // The right title button opens the invite screen.
                Intent intent = new Intent(GiftOrderCompletionActivity.this, UsersInviteActivity.class);
                startActivity(intent);
            }
        });
        iv_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (XClickUtil.isFastDoubleClick(v, 1500))
                    return;
                // The picked image returns through onActivityResult with request code 0.
                pickPhoto();
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (XClickUtil.isFastDoubleClick(v, 1500))
                    return;
                // filePath is null until a compression succeeds; a later failed compression keeps
                // the earlier file, which is then what gets sent.
                if (TextUtils.isEmpty(filePath)) {
                    ToastTools.showLong(GiftOrderCompletionActivity.this, "请选择确认收货截图");
                    return;
                }
                // Starts the two-step upload: the file first, then the returned image reference is
                // attached to the order.
                getPostUploadFile(filePath);
            }
        });
    }

    private void pickPhoto() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), SELECT_PIC_BY_PICK_PHOTO);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, SELECT_PIC_BY_PICK_PHOTO);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK replies are handled; a cancelled pick or appeal leaves the screen as it
        // is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request code 100 also reloads the order details.
                case 100:
                    getSelectParticulars();
                    break;
                case SELECT_PIC_BY_APPEAL:
                    try {
                        getSelectParticulars();
                    } catch (Exception e) {
                        ToastTools.showLong(this, "数据异常，请稍后重试");
                    }
                    break;
                case SELECT_PIC_BY_PICK_PHOTO:
                    // The picked image's Uri is turned into a file path by RealPathFromUriUtils
                    // and handed to compression; a null Intent means nothing came back, so only a
                    // toast is shown.
                    if (data != null) {
                        handleAlbumPic(RealPathFromUriUtils.getRealPathFromUri( this,data.getData()));
                    } else {
                        Toast.makeText(this, "图片损坏，请重新选择", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
        // super runs after the switch for every request and result code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private String getPath() {
        // Compressed images go to data/image under the external storage root.
        String path = Environment.getExternalStorageDirectory() + "/data/image/";
        File file = new File(path);
        // mkdirs creates the directory when it is missing and returns false when it already
        // exists; the same path is returned in both cases.
        return file.mkdirs() ? path : path;
    }

    /**
     * 处理相册中选择的图片，压缩后显示
     *
     * @param imagePath 图片路径
     */
    private void handleAlbumPic(String imagePath) {
        // The progress indicator shown here is hidden by the compressor's success or error
        // callback.
        showProgressMum();
        // Luban compresses in the background into getPath(); ignoreBy(100) leaves files under 100
        // KB uncompressed.
        Luban.with(this)
                .load(imagePath)
                .ignoreBy(100)
                .setTargetDir(getPath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // The filter returns false for empty paths and GIFs, so those are not
                        // compressed; lowercasing first means "A.GIF" matches as well as "a.gif".
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    // filePath is only replaced here, so submit always sends the last successfully
                    // compressed file; the preview shows the default contract image while loading
                    // or when loading fails.
                    @Override
                    public void onSuccess(File file) {
                        //压缩成功后调用，返回压缩后的图片文件
                        filePath = file.getAbsolutePath();//压缩截图后的图片
                        hideProgressMum();
                        //使用glide框架加载图片
                        Glide.with(GiftOrderCompletionActivity.this).load(filePath)
                                .error(R.mipmap.img_default_contract)//异常时候显示的图片
                                .placeholder(R.mipmap.img_default_contract)//加载成功前显示的图片
                                .dontAnimate().into(new GlideDrawableImageViewTarget(iv_upload));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a failed compression only the progress is hidden; filePath and the
                        // preview keep their earlier values.
                        hideProgressMum();
                    }
                }).launch();
    }

    private void initView() {
        // Several codes share a label: 2, 4 and 7 read as awaiting shipment, 5, 6, 10 and 11 as
        // shipped, 3 and 8 as cancelled.
        mapOrderType.put("0", "待操作");
        mapOrderType.put("1", "待审核");
        mapOrderType.put("2", "待发货");
        mapOrderType.put("4", "待发货");
        mapOrderType.put("7", "待发货");
        mapOrderType.put("5", "已发货");
        mapOrderType.put("6", "已发货");
        mapOrderType.put("10", "已发货");
        mapOrderType.put("11", "已发货");
        mapOrderType.put("3", "已取消");
        mapOrderType.put("8", "已取消");
        mapOrderType.put("9", "已完成");
        tv_appeal = findViewById(R.id.tv_appeal);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        iv_upload = findViewById(R.id.iv_upload);
        tv_up_hint = findViewById(R.id.tv_up_hint);
        tv_submit = findViewById(R.id.tv_submit);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The adapter gets the same list instance that getSelectParticulars later clears and
        // refills.
        killAdapter = new KillStepAdapter(data);
        recyclerView.setAdapter(killAdapter);
        // With nested scrolling off, the list does not scroll on its own inside an enclosing
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);



    }

    private void getPostUploadFile(String path) { //1.上传图片
        // The progress stays up across both requests; it is hidden here on upload failure, or by
        // updateAuditImg.
        showProgressMum();
        OkHttpClient okHttpClient = new OkHttpClient.Builder().connectionPool(new ConnectionPool(5, 1, TimeUnit.SECONDS)).
                addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request()
                                .newBuilder()
                                .addHeader("ABTOKEN", AppUtils.getToken(GiftOrderCompletionActivity.this))
                                .build();
                        Log.e(">>>>GiftDetail", request.toString());
                        return chain.proceed(request);
                    }
                })
                .build();
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(OkHttpUtil.getOkHttpClient(this))
                .build();
        File file = new File(path);
        // The file body is labelled image/jpg and sent as the form field "file" under its own file
        // name.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        // A second part carries the fixed text "img" as the upload type.
        RequestBody typePart = RequestBody.create(MediaType.parse("multipart/form-data"), "img");
        retrofit.create(ApiService.upload.class)
                .get(typePart, body)
                .enqueue(new Callback<CreateOrderModel>() {
                    @Override
                    public void onResponse(Call<CreateOrderModel> call, retrofit2.Response<CreateOrderModel> response) {
                        Log.e(">>>>upload", new Gson().toJson(response.body()));
                        if (response.body() != null) {
                            // A non-null body's data string is passed on as this order's audit
                            // image; the progress stays visible until that second request
                            // finishes.
                            updateAuditImg(response.body().getData());
                        } else {
                            hideProgressMum();
                            ToastTools.showShort(GiftOrderCompletionActivity.this, "上传失败，稍后重试");
                        }
                    }

                    @Override
                    public void onFailure(Call<CreateOrderModel> call, Throwable t) {
                        // Upload failure hides the progress and keeps filePath, so the user can
                        // tap submit again.
                        t.printStackTrace();
                        hideProgressMum();
                        ToastTools.showShort(GiftOrderCompletionActivity.this, "上传失败，稍后重试");
                    }
                });
    }

    /**
     * Second step of the submit: attaches the uploaded image to the order.
     */
    private void updateAuditImg(String auditImgUrl) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder().connectionPool(new ConnectionPool(5, 1, TimeUnit.SECONDS)).addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request request = chain.request()
                        .newBuilder()
                        .addHeader("ABTOKEN", AppUtils.getToken(GiftOrderCompletionActivity.this))
                        .build();
                Log.e(">>>>GiftDetail", request.toString());
                return chain.proceed(request);
            }
        })
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(OkHttpUtil.getOkHttpClient(this))
                .build();
        // Sends the order id from the starting Intent together with the uploaded image reference.
        retrofit.create(ApiService.updateAuditImg.class)
                .get(getIntent().getStringExtra("orderId"), auditImgUrl)
                .enqueue(new Callback<CreateOrderModel>() {
                    @Override
                    public void onResponse(Call<CreateOrderModel> call, retrofit2.Response<CreateOrderModel> response) {
                        // The progress is hidden whatever the reply holds.
                        hideProgressMum();
                        Log.e(">>>>selectParticulars", String.valueOf(response.body()));
                        Log.e(">>>>selectTaskGift", new Gson().toJson(response.body()));
                        if (response.body() != null) {
                            ToastTools.showLong(GiftOrderCompletionActivity.this, response.body().getMessage());
                            // Any reply message is shown as a toast; only code 10000 closes the
                            // screen, otherwise it stays open with filePath kept so submit can be
                            // retried.
                            if (response.body().getCode() == 10000) {
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CreateOrderModel> call, Throwable t) {
                        t.printStackTrace();
                        hideProgressMum();
                        ToastTools.showShort(GiftOrderCompletionActivity.this, "请求失败，稍后重试");
                    }
                });
    }

    /**
     * Loads the order details and fills every view and field that depends on them; called from
     * onCreate and after appeal screens return RESULT_OK.
     */
    private void getSelectParticulars() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder().connectionPool(new ConnectionPool(5, 1, TimeUnit.SECONDS)).addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request request = chain.request()
                        .newBuilder()
                        .addHeader("ABTOKEN", AppUtils.getToken(GiftOrderCompletionActivity.this))
                        .build();
                Log.e(">>>>GiftDetail", request.toString());
                return chain.proceed(request);
            }
        })
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(OkHttpUtil.getOkHttpClient(this))
                .build();

        // Asks for the order's details using the order id from the starting Intent.
        retrofit.create(ApiService.selectParticulars.class)
                .get("", getIntent().getStringExtra("orderId"))
                .enqueue(new Callback<TaskGiftModel>() {
                    @Override
                    public void onResponse(Call<TaskGiftModel> call, retrofit2.Response<TaskGiftModel> response) {
                        // A null body leaves every field and view unchanged.
                        if (response.body() == null)
                            return;
                        // taskGiftModel is assigned before the null-data check, so a reply without
                        // data resets it to null and the click handlers then report no data.
                        taskGiftModel = response.body().getData();
                        Log.e(">>>>selectParticulars", response.body().toString());
                        Log.e(">>>>selectTaskGift", new Gson().toJson(response.body()));
                        if (response.body().getData() == null)
                            return;
                        TaskGiftModel.DataBean databean = response.body().getData();
                        // auditImg feeds the share button's type-1 path.
                        auditImg = databean.getAuditImg();
                        // Share type "2" shows the share-commission row, with the amount formatted
                        // by getStringAfterTwo; any other type hides the row.
                        if (response.body().getData().getSharePictureType().equals("2")) {
                            findViewById(R.id.ll_st).setVisibility(View.VISIBLE);
                            ((TextView) findViewById(R.id.tv_st)).setText(AppUtils.getStringAfterTwo(response.body().getData().getSharePictureCommission()) + "元");
                        } else {
                            findViewById(R.id.ll_st).setVisibility(View.GONE);
                        }
                        ((TextView) findViewById(R.id.tv_id)).setText("任务工单号:" + taskGiftModel.getTaskNo());
                        ((TextView) findViewById(R.id.tv_tbShopName)).setText("店铺名：" + databean.getTbShopName());
                        ((TextView) findViewById(R.id.tv_dealWithMoney)).setText("实拍价：" + databean.getDealWithMoney() + "元");
                        ((TextView) findViewById(R.id.tv_everySingleOneOrder)).setText(taskGiftModel.getEverySingleOneOrder() + "件");
                        ((TextView) findViewById(R.id.tv_fanlijia)).setText(AppUtils.getStringAfterTwo(databean.getIncomeMoney()));
                        // The same type "2" also fills the review-and-share earnings label.
                        if (taskGiftModel.getSharePictureType().equals("2"))
                            ((TextView) findViewById(R.id.tv_hpst)).setText("好评晒图赚￥" + AppUtils.getStringAfterTwo(databean.getSharePictureCommission()));
                        // Empty server content falls back to a fixed instruction text.
                        if (!TextUtils.isEmpty(databean.getContent())) {
                            ((TextView) findViewById(R.id.tv_content)).setText(databean.getContent());
                        } else {
                            ((TextView) findViewById(R.id.tv_content)).setText("核对好信息，按流程操作");
                        }
                        // The amount paid and the shop order number are shown only once an order
                        // number exists; both checks test getTbOrderSn.
                        if (!TextUtils.isEmpty(databean.getTbOrderSn()))
                            ((TextView) findViewById(R.id.tv_pay_price)).setText("订单金额：" + databean.getOutPocketMoney() + "元");
                        if (!TextUtils.isEmpty(databean.getTbOrderSn()))
                            ((TextView) findViewById(R.id.tv_tb_id)).setText("订单号：" + databean.getTbOrderSn());
                        ((TextView) findViewById(R.id.tv_state)).setText("任务状态：" + mapOrderType.get(databean.getOrderType()));
                        // Order type 10 switches the upload hint to re-upload wording.
                        if (databean.getOrderType().equals("10")) {
                            tv_up_hint.setText("重新上传确认收货截图");
                        }
                        // The price-range row is shown only when a range exists; this method never
                        // hides it again.
                        if (!TextUtils.isEmpty(databean.getTbPriceExtent())) {
                            findViewById(R.id.ll_pr).setVisibility(View.VISIBLE);
                            ((TextView) findViewById(R.id.tv_price_range)).setText("" + databean.getTbPriceExtent());
                        }
                        // The appeal button's text comes from TypeStringUtils for the current
                        // appeal type.
                        tv_appeal.setText(TypeStringUtils.setAppealType(databean.getAppealType()));
                        // The step list is cleared on every reply before it is refilled, so a
                        // reload does not add the steps twice.
                        data.clear();
                        // The place type picks the first step (1 search by keyword, 2 open via a
                        // shared code, 4 open through the button); steps 2 to 5 are the same in
                        // all three.
                        if (databean.getPlaceType() == 1) {
                            data.add("1、复制关键词打开淘宝搜索，随意点击浏览两个搜索商品，完成货比");
                            data.add("2、找到与目标商品，主图，店铺名，价格一致的商品完成下单");
                            data.add("3、下单完成后复制淘宝该订单编号，返回进行回填提交");
                            data.add("4、上传确认收货截图，立即返款");
                            data.add("5、完成");
                            killAdapter.notifyDataSetChanged();
                        } else if (databean.getPlaceType() == 2) {
                            data.add("1、复制淘口令打开淘宝首页，根据淘口令弹框提示找到对应商品，完成货比");
                            data.add("2、找到与目标商品，主图，店铺名，价格一致的商品完成下单");
                            data.add("3、下单完成后复制淘宝该订单编号，返回进行回填提交");
                            data.add("4、上传确认收货截图，立即返款");
                            data.add("5、完成");
                            killAdapter.notifyDataSetChanged();
                        } else if (databean.getPlaceType() == 4) {
                            data.add("1、点击“打开淘宝立即下单”按钮进入淘宝商品页，完成货比");
                            data.add("2、找到与目标商品，主图，店铺名，价格一致的商品完成下单");
                            data.add("3、下单完成后复制淘宝该订单编号，返回进行回填提交");
                            data.add("4、上传确认收货截图，立即返款");
                            data.add("5、完成");
                            killAdapter.notifyDataSetChanged();
                        }
                        // The product image is loaded through GlideUtils.
                        GlideUtils.load(GiftOrderCompletionActivity.this, databean.getGiftImg(), ((ImageView) findViewById(R.id.iv_img)));


                    }

                    @Override
                    public void onFailure(Call<TaskGiftModel> call, Throwable t) {
                        // On failure the previous details and fields stay as they were; only a
                        // short toast is shown.
                        t.printStackTrace();
                        ToastTools.showShort(GiftOrderCompletionActivity.this, "请求失败，稍后重试");
                    }
                });
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Asks, by user id and order id, whether this order's picture can be shared, and stores the
     * answer in sharePictureType for the share button.
     */
    public void getIsUploadingImg() {
        final OkHttpClient okHttpClient = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                return chain.proceed(chain.request()
                        .newBuilder()
                        .addHeader("ABTOKEN", AppUtils.getToken(GiftOrderCompletionActivity.this))
                        .build());
            }
        })
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(OkHttpUtil.getOkHttpClient(this))
                .build();
        retrofit.create(ApiService.checkSharePicture.class)
                .get(AppUtils.getJUserId(this), getIntent().getStringExtra("orderId"))
                .enqueue(new Callback<CheckShareModel>() {
                    @Override
                    public void onResponse(Call<CheckShareModel> call, retrofit2.Response<CheckShareModel> response) {
                        Log.e(">>>是否可以晒图", new Gson().toJson(response.body()));
                        // A null body leaves sharePictureType unchanged; otherwise
                        // whetherSharePicture replaces it.
                        if (response.body() == null)
                            return;
                        /**
                         * 是否存在晒图，1可以，2不可以
                         */
                        sharePictureType = response.body().getData().getWhetherSharePicture();
                        // rl_kf and ll_info are made visible for either value of the share type.
                        if (response.body().getData().getSharePictureType() == 1) {
                            findViewById(R.id.rl_kf).setVisibility(View.VISIBLE);
                            findViewById(R.id.ll_info).setVisibility(View.VISIBLE);
                        } else {
                            findViewById(R.id.rl_kf).setVisibility(View.VISIBLE);
                            findViewById(R.id.ll_info).setVisibility(View.VISIBLE);
                        }

                    }

                    // On failure sharePictureType keeps its previous value and the error is only
                    // logged.
                    @Override
                    public void onFailure(Call<CheckShareModel> call, Throwable t) {
                        t.printStackTrace();
                        Log.e(">>>是否可以晒图", t.getMessage());

                    }
                });
    }
}
