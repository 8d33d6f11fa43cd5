/*
 * Shows the details of one task order, identified by the "orderId" and "taskId" intent extras, and
 * lets the user pick a gallery image, compress it, upload it and attach the returned image URL to
 * the order. onCreate calls initView, then initClick, then getSelectParticulars. The details
 * response fills the views and the fields taskGiftModel, auditImg, orderType and appealType, then
 * starts getIsUploadingImg, which sets sharePictureType and slides in the bottom bar. The click
 * handlers read those shared fields, so they guard against data that has not loaded yet.
 * Submitting runs pickPhoto, onActivityResult, handleAlbumPic, the submit click, getPostUploadFile
 * and then updateAuditImg, which finishes the screen on code 10000.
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
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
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
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Describe：上传截图 任务详情页
 */

public class GiftUploadScreenshotActivity extends BaseLwsActivity {


    /**
     * View references bound in initView; the click listeners in initClick use them, so initView
     * must run first.
     */
    RecyclerView recyclerView;
    ImageView iv_upload;
    TextView tv_up_hint;
    TextView tv_submit;
    TextView tv_appeal;

    /**
     * Maps order-type codes to status labels and is filled in initView. Several codes share a
     * label, for example "2", "4" and "7". A code missing from the map gives null, which string
     * concatenation prints as "null" after the status prefix.
     */
    Map<String, String> mapOrderType = new HashMap<>();


    /**
     * Shows the numbered step strings held in data.
     */
    KillStepAdapter killAdapter;

    /**
     * Request code for the appeal screens. When one returns RESULT_OK, the order details are
     * fetched again.
     */
    private final int SELECT_PIC_BY_APPEAL = 1001;
    /**
     * Request code for the gallery pick. A result handled under it goes through handleAlbumPic.
     */
    private final int SELECT_PIC_BY_PICK_PHOTO = 0;

    /**
     * The step list is shared by reference with killAdapter. getSelectParticulars clears and
     * refills it, then notifies the adapter.
     */
    ArrayList data = new ArrayList();
    /**
     * Absolute path of the last successfully compressed image. It stays null until handleAlbumPic
     * succeeds, and the submit click refuses to upload while it is empty.
     */
    String filePath;
    /**
     * Audit image taken from the order details. When it is non-empty, the praise screen opens with
     * it and without a result request. When it is empty, the screen opens for result code 100.
     */
    private String auditImg = "";
    /**
     * Starts as "" so that the equals checks in the click and eligibility code do not throw before
     * the details arrive.
     */
    private String orderType = "";
    /**
     * Starts as "" and is overwritten from each successful details response. getIsUploadingImg
     * reads it.
     */
    private String appealType = "";
    private String photo_path;
    /**
     * -1 means the share-picture eligibility has not loaded yet. The value is replaced by
     * whetherSharePicture, where 1 means sharing is allowed and 2 means it is not, per the doc
     * comment on getIsUploadingImg.
     */
    int sharePictureType = -1;

    /**
     * Data of the last details response. It is set to null when the body is null, so every click
     * handler checks it first.
     */
    TaskGiftModel.DataBean taskGiftModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up its views.
        setContentView(R.layout.activity_gift_upload);
        setTitle("任务详情");
        navigationBar.rightTV.setText("推广福利");
        // initView must come before initClick, because initClick attaches listeners to tv_appeal,
        // iv_upload and tv_submit, which initView assigns.
        initView();
        initClick();
        // The try only covers exceptions thrown while the request is being built and enqueued.
        // Errors that come back later are handled in the callbacks.
        try {
            getSelectParticulars();
        } catch (Exception e) {
            ToastTools.showLong(GiftUploadScreenshotActivity.this, "数据异常，请稍后重试");
        }
    }


    private void initClick() {
        // Opens the praise or share-picture flow that matches the loaded task. The branch depends
        // on the share type, the order type, the eligibility value and whether an audit image
        // exists.
        findViewById(R.id.rl_kf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click is ignored when XClickUtil.isFastDoubleClick, given 2000, reports it
                // as a fast repeat.
                if (!XClickUtil.isFastDoubleClick(view, 2000)) {
                    // The details have not loaded, or have no appeal type, so the user is asked to
                    // re-enter the screen.
                    if (taskGiftModel == null || TextUtils.isEmpty(taskGiftModel.getAppealType())) {
                        ToastTools.showLong(GiftUploadScreenshotActivity.this, "暂无数据，请重新进入");
                        return;
                    }
                    // The eligibility request has not answered yet, because sharePictureType is
                    // still -1.
                    if (sharePictureType == -1) {
                        ToastTools.showLong(GiftUploadScreenshotActivity.this, "正在加载数据");
                        return;
                    }
                    //测评任务、没有申诉、晒图任务
                    if (taskGiftModel.getSharePictureType().equals("1") && orderType.equals("9")) {
                        //填写回评
                        if (!TextUtils.isEmpty(auditImg)) {
                            // Share type "1" with order type "9" is checked before the eligibility
                            // value. A finished order of this type can therefore always reach the
                            // praise screen, even when sharing is not allowed.
                            Intent intent = new Intent(GiftUploadScreenshotActivity.this, GiftPraiseActivity.class);
                            intent.putExtra("orderId", getIntent().getStringExtra("orderId"));
                            intent.putExtra("taskId", getIntent().getStringExtra("taskId"));
                            intent.putExtra("sharePictureStatus", "");
                            intent.putExtra("appAuditContent", "");
                            intent.putExtra("img", auditImg);
                            startActivity(intent);
                        } else {
                            //填写回评
                            Intent intent = new Intent(GiftUploadScreenshotActivity.this, GiftPraiseActivity.class);
                            // Opened for result code 100. onActivityResult then reloads the
                            // details when this screen returns, whatever its result code.
                            intent.putExtra("orderId", getIntent().getStringExtra("orderId"));
                            intent.putExtra("taskId", getIntent().getStringExtra("taskId"));
                            intent.putExtra("img", "");
                            startActivityForResult(intent, 100);
                        }
                        return;
                    }
                    // Only reached when the first branch did not match. For example, share type
                    // "1" with order type "5" and eligibility 2 stops here with a toast.
                    if (sharePictureType == 2) {
                        ToastTools.showLong(GiftUploadScreenshotActivity.this, "订单处理中，还未启用晒图");
                        return;
                    }


                    //非测评任务 是否可以评论，不可评论--跳转晒图中心测评任务评论情况
                    if (taskGiftModel.getSharePictureType().equals("1")) {
                        //填写回评
                        if (!TextUtils.isEmpty(auditImg)) {
                            Intent intent = new Intent(GiftUploadScreenshotActivity.this, GiftPraiseActivity.class);
                            intent.putExtra("orderId", getIntent().getStringExtra("orderId"));
                            intent.putExtra("taskId", getIntent().getStringExtra("taskId"));
                            intent.putExtra("sharePictureStatus", "");
                            intent.putExtra("appAuditContent", "");
                            intent.putExtra("img", auditImg);
                            startActivity(intent);
                        } else {
                            //填写回评
                            Intent intent = new Intent(GiftUploadScreenshotActivity.this, GiftPraiseActivity.class);
                            intent.putExtra("orderId", getIntent().getStringExtra("orderId"));
                            intent.putExtra("taskId", getIntent().getStringExtra("taskId"));
                            intent.putExtra("img", "");
                            startActivityForResult(intent, 100);
                        }
                        return;
                    }
                    //可以评论，判断是否有了晒图信息
                    new OkHttpClient.Builder().connectionPool(new ConnectionPool(5, 1, TimeUnit.SECONDS)).addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            return chain.proceed(chain.request().newBuilder().addHeader("ABTOKEN", AppUtils.getToken(GiftUploadScreenshotActivity.this)).build());
                        }
                    }).build();
                    // A Retrofit instance is built for this call, with a Gson converter and the
                    // client returned by OkHttpUtil.getOkHttpClient.
                    Retrofit retrofit = new Retrofit.Builder().baseUrl("http://api.example/").addConverterFactory(GsonConverterFactory.create()).client(OkHttpUtil.getOkHttpClient(GiftUploadScreenshotActivity.this)).build();
                    // Looks up the user's share-picture record by user id, taskId and orderId.
                    // Retrofit on Android delivers the callback on the main thread, so the views
                    // can be touched in it.
                    retrofit.create(ApiService.selectUserSharePicture.class).get(AppUtils.getJUserId(GiftUploadScreenshotActivity.this), getIntent().getStringExtra("taskId"), getIntent().getStringExtra("orderId")).enqueue(new retrofit2.Callback<PraiseInfoModel>() {
                        @Override
                        public void onResponse(Call<PraiseInfoModel> call, retrofit2.Response<PraiseInfoModel> response) {
                            // A null body, such as an HTTP error response, leaves the screen
                            // unchanged and shows no message.
                            if (response.body() != null) {
                                try {
                                    // Status 1 opens the share-picture task screen, but only for
                                    // share type "2". The end time and server time are passed as
                                    // strings, together with the model's audit image. Status 1
                                    // with any other share type does nothing.
                                    int sharePictureStatus = response.body().getData().getSharePictureStatus();
                                    Log.e(">>>", new Gson().toJson(response.body()));
                                    if (sharePictureStatus == 1) {
                                        if (GiftUploadScreenshotActivity.this.taskGiftModel.getSharePictureType().equals("2")) {
                                            Intent intent = new Intent(GiftUploadScreenshotActivity.this, GiftPraiseTaskActivity.class);
                                            intent.putExtra("orderId", getIntent().getStringExtra("orderId"));
                                            intent.putExtra("taskId", getIntent().getStringExtra("taskId"));
                                            intent.putExtra("sevenDayTimestamp", "" + response.body().getData().getEndTime());
                                            intent.putExtra("serverTime", "" + response.body().getData().getServerTime());
                                            intent.putExtra("img", GiftUploadScreenshotActivity.this.taskGiftModel.getAuditImg());
                                            startActivity(intent);
                                        }
                                    } else {
                                        // A null data object, null picture or null audit content
                                        // throws here or below. The catch then shows the same
                                        // "expired" toast as an empty picture string.
                                        if (TextUtils.isEmpty(response.body().getData().getUserSharePicture().toString())) {
                                            ToastTools.showLong(GiftUploadScreenshotActivity.this, "晒图状态已失效");
                                            return;
                                        }

                                        // For any other status, only share type "2" opens the
                                        // result screen. It passes the status, picture URL and
                                        // audit content as strings.
                                        if (GiftUploadScreenshotActivity.this.taskGiftModel.getSharePictureType().equals("2")) {
                                            Intent intent = new Intent(GiftUploadScreenshotActivity.this, GiftPraiseTaskResultActivity.class);
                                            intent.putExtra("orderId", getIntent().getStringExtra("orderId"));
                                            intent.putExtra("taskId", getIntent().getStringExtra("taskId"));
                                            intent.putExtra("sharePictureStatus", sharePictureStatus + "");
                                            intent.putExtra("img", response.body().getData().getUserSharePicture().toString());
                                            intent.putExtra("appAuditContent", response.body().getData().getAppAuditContent().toString());
                                            startActivity(intent);
                                        }
                                    }
                                } catch (Exception e) {
                                    ToastTools.showLong(GiftUploadScreenshotActivity.this, "晒图状态已失效");
                                }

                            }
                        }

                        @Override
                        public void onFailure(Call<PraiseInfoModel> call, Throwable e) {
                            // A network or conversion failure only logs the error and shows a
                            // short retry toast.
                            e.printStackTrace();
                            ToastTools.showShort(GiftUploadScreenshotActivity.this, "请求失败，稍后重试");
                        }
                    });

                }
            }
        });

        // Chooses the appeal flow by appeal type. "1" shows a dialog that leads to a new appeal.
        // "2" opens the appeal list for a result. "3" opens the list with isShow set to true and
        // expects no result. Any other value does nothing.
        tv_appeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!XClickUtil.isFastDoubleClick(view, 2000)) {
                    if (taskGiftModel == null || TextUtils.isEmpty(taskGiftModel.getAppealType())) {
                        ToastTools.showLong(GiftUploadScreenshotActivity.this, "暂无数据，请重新进入");
                        return;
                    }
                    if (taskGiftModel.getAppealType().equals("1")) {
                        // Declared final so that the listeners below can dismiss it.
                        final AppealMsgDialog appealMsgDialog = new AppealMsgDialog(GiftUploadScreenshotActivity.this);
                        appealMsgDialog.setOnCloseListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                appealMsgDialog.dismiss();
                            }
                        });
                        appealMsgDialog.setOnSubmitListtener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The submit button in the dialog has its own debounce, so a
                                // double tap does not start two appeal screens.
                                if (!XClickUtil.isFastDoubleClick(view, 2000)) {
                                    Intent intent = new Intent(GiftUploadScreenshotActivity.this, AppealQuestionActivity.class);
                                    intent.putExtra("orderId", getIntent().getStringExtra("orderId"));
                                    // Started for SELECT_PIC_BY_APPEAL, so a RESULT_OK return
                                    // reloads the order details.
                                    startActivityForResult(intent, SELECT_PIC_BY_APPEAL);
                                    appealMsgDialog.dismiss();
                                }
                            }
                        });
                        appealMsgDialog.show();
                    } else if (taskGiftModel.getAppealType().equals("2")) {
                        Intent intent = new Intent(GiftUploadScreenshotActivity.this, AppealQuestionListActivity.class);
                        intent.putExtra("appealId", taskGiftModel.getAppealId());
                        // Also started for a result, so a RESULT_OK return reloads the details.
                        startActivityForResult(intent, SELECT_PIC_BY_APPEAL);
                    } else if (taskGiftModel.getAppealType().equals("3")) {
                        Intent intent = new Intent(GiftUploadScreenshotActivity.this, AppealQuestionListActivity.class);
                        intent.putExtra("appealId", taskGiftModel.getAppealId());
                        intent.putExtra("isShow", true);
                        // Started without a result request, so returning from this screen does not
                        // trigger a reload.
                        startActivity(intent);
                    }
                }
            }
        });

        //推广福利
        navigationBar.rightTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses a longer 3000 ms window than the other buttons before opening the invite
                // screen.
                if (!XClickUtil.isFastDoubleClick(view, 3000)) {

                    Intent intent = new Intent(GiftUploadScreenshotActivity.this, UsersInviteActivity.class);
                    startActivity(intent);
                }
            }
        });

        iv_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!XClickUtil.isFastDoubleClick(view, 3000)) {
                    // Starts the gallery pick. The result arrives in onActivityResult under
                    // SELECT_PIC_BY_PICK_PHOTO.
                    pickPhoto();
                }
            }
        });

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!XClickUtil.isFastDoubleClick(v, 3000)) {
                    // filePath is only set after a successful compression, so the user has to pick
                    // an image first.
                    if (TextUtils.isEmpty(filePath)) {
                        ToastTools.showLong(GiftUploadScreenshotActivity.this, "请选择确认收货截图");
                        return;
                    }
                    // Uploads the compressed file, not the originally picked one.
                    getPostUploadFile(filePath);
                }
            }
        });

    }

    private void pickPhoto() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            startActivityForResult(intent, SELECT_PIC_BY_PICK_PHOTO);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, SELECT_PIC_BY_PICK_PHOTO);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK answers are handled for the pick and appeal codes. A cancelled pick
        // leaves filePath unchanged.
        if (resultCode == RESULT_OK) {
            String imagePath;
            switch (requestCode) {
                case SELECT_PIC_BY_PICK_PHOTO:
                    if (data != null) {
                        // RealPathFromUriUtils turns the returned content Uri into a file path for
                        // Luban to load.
                        imagePath = RealPathFromUriUtils.getRealPathFromUri(GiftUploadScreenshotActivity.this, data.getData());
                        handleAlbumPic(imagePath);
                    } else {
                        Toast.makeText(GiftUploadScreenshotActivity.this, "图片损坏，请重新选择", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case SELECT_PIC_BY_APPEAL:
                    try {
                        // Reloads the details after an appeal, so the appeal label and the button
                        // visibility reflect the new state.
                        getSelectParticulars();
                    } catch (Exception e) {
                        ToastTools.showLong(GiftUploadScreenshotActivity.this, "数据异常，请稍后重试");
                    }
                    break;
            }
        }
        // Checked outside the RESULT_OK block, so any return from the praise screen reloads the
        // details. The progress indicator shown here is hidden in the details callback.
        if (requestCode == 100) {
            showProgressMum();
            getSelectParticulars();
        }
        // super runs last, after this screen has handled its own request codes.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private String getPath() {
        // Compressed output goes to data/image/ under external storage. The trailing slash is part
        // of the returned path.
        String path = Environment.getExternalStorageDirectory() + "/data/image/";
        File file = new File(path);
        // mkdirs returns false when the directory already exists or cannot be made. The same path
        // is returned in both cases.
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }


    private void handleAlbumPic(String imagePath) {
        // The progress indicator stays visible until the compression succeeds or fails.
        showProgressMum();
        Luban.with(this)
                .load(imagePath)
                .ignoreBy(100)
                .setTargetDir(getPath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // The predicate returns false for an empty path or a name ending in .gif,
                        // in any letter case, which excludes those files from compression.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The result path replaces any earlier choice. The preview is loaded by
                        // Glide into iv_upload with a default image as placeholder and on error.
                        filePath = file.getAbsolutePath();
                        hideProgressMum();
                        Glide.with(GiftUploadScreenshotActivity.this)
                                .load(filePath)
                                .error(R.mipmap.img_default_contract)
                                .placeholder(R.mipmap.img_default_contract)
                                .dontAnimate()
                                .into(new GlideDrawableImageViewTarget(iv_upload));
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgressMum();
                    }
                }).launch();
    }

    private void initView() {

        // Status labels by order-type code. The details screen shows the label for the current
        // order type.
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

        tv_appeal = (TextView) findViewById(R.id.tv_appeal);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        iv_upload = (ImageView) findViewById(R.id.iv_upload);
        tv_up_hint = (TextView) findViewById(R.id.tv_up_hint);
        tv_submit = (TextView) findViewById(R.id.tv_submit);

        // Vertical list of the numbered steps.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter holds the same list that getSelectParticulars refills.
        killAdapter = new KillStepAdapter(data);
        recyclerView.setAdapter(killAdapter);
        // The list does not take part in nested scrolling with an enclosing scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
    }

    private void getPostUploadFile(String stringPath) {
        // Shown here and hidden only when updateAuditImg answers or when this upload fails. It
        // therefore spans both requests.
        showProgressMum();
        new OkHttpClient.Builder()
                .connectionPool(new ConnectionPool(5, 1, TimeUnit.SECONDS))
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request().newBuilder().addHeader("ABTOKEN", AppUtils.getToken(GiftUploadScreenshotActivity.this)).build();
                        Log.e(">>>>GiftDetail", request.toString());
                        return chain.proceed(request);
                    }
                })
                .build();
        // A Retrofit instance is built for this call, using the OkHttpUtil client and a Gson
        // converter.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("http://api.example/").addConverterFactory(GsonConverterFactory.create()).client(OkHttpUtil.getOkHttpClient(GiftUploadScreenshotActivity.this)).build();
        File file = new File(stringPath);//filePath 图片地址
        // The file is sent with media type image/jpg, whatever its real format.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        // The multipart field is named "file" and carries the file's own name.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        // A second part with the text "img", sent with the upload part.
        RequestBody typePart = RequestBody.create(MediaType.parse("multipart/form-data"), "img");
        retrofit.create(ApiService.upload.class).get(typePart, part).enqueue(new retrofit2.Callback<CreateOrderModel>() {
            @Override
            public void onResponse(Call<CreateOrderModel> call, retrofit2.Response<CreateOrderModel> response) {
                Log.e(">>>>upload", new Gson().toJson(response.body()));
                if (response.body() != null) {
                    // A non-null body passes its data string on as the image URL. The progress
                    // stays visible while that second request runs.
                    updateAuditImg(response.body().getData());
                } else {
                    // A null body counts as a failed upload, so the progress is hidden and a toast
                    // is shown.
                    hideProgressMum();
                    ToastTools.showShort(GiftUploadScreenshotActivity.this, "上传失败，稍后重试");
                }
            }

            @Override
            public void onFailure(Call<CreateOrderModel> call, Throwable e) {
                e.printStackTrace();
                hideProgressMum();
                ToastTools.showShort(GiftUploadScreenshotActivity.this, "上传失败，稍后重试");
            }
        });
    }

    private void updateAuditImg(String imgUrl) {
        new OkHttpClient.Builder()
                .connectionPool(new ConnectionPool(5, 1, TimeUnit.SECONDS))
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request().newBuilder().addHeader("ABTOKEN", AppUtils.getToken(GiftUploadScreenshotActivity.this)).build();
                        Log.e(">>>>GiftDetail", request.toString());
                        return chain.proceed(request);
                    }
                })
                .build();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("http://api.example/").addConverterFactory(GsonConverterFactory.create()).client(OkHttpUtil.getOkHttpClient(GiftUploadScreenshotActivity.this)).build();
        // Links the uploaded image URL to the order in the "orderId" extra.
        retrofit.create(ApiService.updateAuditImg.class).get(getIntent().getStringExtra("orderId"), imgUrl).enqueue(new retrofit2.Callback<CreateOrderModel>() {
            @Override
            public void onResponse(Call<CreateOrderModel> call, retrofit2.Response<CreateOrderModel> response) {
                // Ends the progress shown in getPostUploadFile.
                hideProgressMum();
                Log.e(">>>>selectParticulars", String.valueOf(response.body()));
                Log.e(">>>>selectTaskGift", new Gson().toJson(response.body()));
                if (response.body() != null) {
                    // The server's message is shown for any non-null body.
                    ToastTools.showLong(GiftUploadScreenshotActivity.this, response.body().getMessage());
                    // Only code 10000 closes the screen. Any other code keeps it open, so the user
                    // can submit again with the same filePath.
                    if (response.body().getCode() == 10000) {
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<CreateOrderModel> call, Throwable e) {
                e.printStackTrace();
                hideProgressMum();
                ToastTools.showShort(GiftUploadScreenshotActivity.this, "请求失败，稍后重试");
            }
        });
    }

    private void getSelectParticulars() {
        new OkHttpClient.Builder()
                .connectionPool(new ConnectionPool(5, 1, TimeUnit.SECONDS))
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request().newBuilder().addHeader("ABTOKEN", AppUtils.getToken(GiftUploadScreenshotActivity.this)).build();
                        Log.e(">>>>GiftDetail", request.toString());
                        return chain.proceed(request);
                    }
                })
                .build();
        // A Retrofit instance is built for this call, with the OkHttpUtil client and a Gson
        // converter.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("http://api.example/").addConverterFactory(GsonConverterFactory.create()).client(OkHttpUtil.getOkHttpClient(GiftUploadScreenshotActivity.this)).build();
        // Fetches the order details by orderId, with an empty string as the first argument.
        retrofit.create(ApiService.selectParticulars.class).get("", getIntent().getStringExtra("orderId")).enqueue(new retrofit2.Callback<TaskGiftModel>() {
            @Override
            public void onResponse(Call<TaskGiftModel> call, retrofit2.Response<TaskGiftModel> response) {
                // Hides the progress shown by onActivityResult for code 100, if any.
                hideProgressMum();
                // The eligibility request starts only after the details answer, even when the body
                // is null. Both callbacks run on the main thread, so the orderType and appealType
                // set below are in place before the eligibility callback reads them.
                getIsUploadingImg();
                // A null body clears the model, so the click handlers then report that no data is
                // available.
                taskGiftModel = response.body() != null ? response.body().getData() : null;
                Log.e(">>>>selectParticulars", String.valueOf(response.body()));
                Log.e(">>>>selectTaskGift", new Gson().toJson(response.body()));
                if (response.body() != null && response.body().getData() != null) {
                    TaskGiftModel.DataBean order = response.body().getData();
                    // These values are copied into fields because the click and eligibility code
                    // read them later.
                    auditImg = order.getAuditImg();
                    orderType = order.getOrderType();
                    appealType = order.getAppealType();
                    // Share type "2" shows the commission row, formatted by
                    // AppUtils.getStringAfterTwo, for example as "X元". Any other type hides the
                    // row.
                    if (response.body().getData().getSharePictureType().equals("2")) {
                        findViewById(R.id.ll_st).setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.tv_st)).setText(AppUtils.getStringAfterTwo(response.body().getData().getSharePictureCommission()) + "元");
                    } else {
                        findViewById(R.id.ll_st).setVisibility(View.GONE);
                    }

                    ((TextView) findViewById(R.id.tv_id)).setText("任务工单号:" + taskGiftModel.getTaskNo());
                    ((TextView) findViewById(R.id.tv_tbShopName)).setText("店铺名：" + order.getTbShopName());
                    ((TextView) findViewById(R.id.tv_dealWithMoney)).setText("实拍价：" + order.getDealWithMoney() + "元");
                    ((TextView) findViewById(R.id.tv_everySingleOneOrder)).setText(taskGiftModel.getEverySingleOneOrder() + "件");
                    ((TextView) findViewById(R.id.tv_fanlijia)).setText(AppUtils.getStringAfterTwo(order.getIncomeMoney()));
                    // The good-review commission text is only written for share type "2". For
                    // other types the view keeps its earlier or layout text.
                    if (taskGiftModel.getSharePictureType().equals("2")) {
                        ((TextView) findViewById(R.id.tv_hpst)).setText("好评晒图赚￥" + AppUtils.getStringAfterTwo(order.getSharePictureCommission()));
                    }


                    // An empty content falls back to a fixed instruction text.
                    if (!TextUtils.isEmpty(order.getContent())) {
                        ((TextView) findViewById(R.id.tv_content)).setText(order.getContent());
                    } else {
                        ((TextView) findViewById(R.id.tv_content)).setText("核对好信息，按流程操作");
                    }
                    // The order amount is shown only when the external order number is non-empty,
                    // using the same check as the next line.
                    if (!TextUtils.isEmpty(order.getTbOrderSn())) {
                        ((TextView) findViewById(R.id.tv_pay_price)).setText("订单金额：" + order.getOutPocketMoney() + "元");
                    }
                    if (!TextUtils.isEmpty(order.getTbOrderSn())) {
                        ((TextView) findViewById(R.id.tv_tb_id)).setText("订单号：" + order.getTbOrderSn());
                    }
                    ((TextView) findViewById(R.id.tv_state)).setText("任务状态：" + mapOrderType.get(order.getOrderType()));
                    // Order type "10" switches the upload hint to a re-upload text.
                    if (order.getOrderType().equals("10")) {
                        tv_up_hint.setText("重新上传确认收货截图");
                    }
                    // The price-range row is only shown when a range exists. Nothing here hides it
                    // again on a later reload.
                    if (!TextUtils.isEmpty(order.getTbPriceExtent())) {
                        findViewById(R.id.ll_pr).setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.tv_price_range)).setText(order.getTbPriceExtent() + "");
                    }
                    // The appeal button label comes from TypeStringUtils for the current appeal
                    // type.
                    tv_appeal.setText(TypeStringUtils.setAppealType(order.getAppealType()));
                    // The list is cleared on every successful load. Place types 1, 2 and 4 each
                    // add five steps that differ only in the first one. Any other place type
                    // leaves the list empty.
                    data.clear();
                    if (order.getPlaceType() == 1) {//关键搜索
                        data.add("1、复制关键词打开淘宝搜索，随意点击浏览两个搜索商品，完成货比");
                        data.add("2、找到与目标商品，主图，店铺名，价格一致的商品完成下单");
                        data.add("3、下单完成后复制淘宝该订单编号，返回进行回填提交");
                        data.add("4、上传确认收货截图，立即返款");
                        data.add("5、完成");
                        killAdapter.notifyDataSetChanged();
                    } else if (order.getPlaceType() == 2) {//通过淘口令
                        data.add("1、复制淘口令打开淘宝首页，根据淘口令弹框提示找到对应商品，完成货比");
                        data.add("2、找到与目标商品，主图，店铺名，价格一致的商品完成下单");
                        data.add("3、下单完成后复制淘宝该订单编号，返回进行回填提交");
                        data.add("4、上传确认收货截图，立即返款");
                        data.add("5、完成");
                        killAdapter.notifyDataSetChanged();
                    } else if (order.getPlaceType() == 4) {//直接拉起
                        data.add("1、点击“打开淘宝立即下单”按钮进入淘宝商品页，完成货比");
                        data.add("2、找到与目标商品，主图，店铺名，价格一致的商品完成下单");
                        data.add("3、下单完成后复制淘宝该订单编号，返回进行回填提交");
                        data.add("4、上传确认收货截图，立即返款");
                        data.add("5、完成");
                        killAdapter.notifyDataSetChanged();
                    }
                    // GlideUtils loads the gift image into iv_img.
                    GlideUtils.load(GiftUploadScreenshotActivity.this, order.getGiftImg(), (ImageView) findViewById(R.id.iv_img));

                }
            }

            @Override
            public void onFailure(Call<TaskGiftModel> call, Throwable e) {
                e.printStackTrace();
                // On failure the eligibility request is never made. On first load sharePictureType
                // stays -1, so the share-picture click reports that data is still loading.
                hideProgressMum();
                ToastTools.showShort(GiftUploadScreenshotActivity.this, "请求失败，稍后重试");
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 获取晒图状态信息
     * 是否可以晒图
     * 1可以  2不可以
     */
    public void getIsUploadingImg() {

        new OkHttpClient.Builder()
                .connectionPool(new ConnectionPool(5, 1, TimeUnit.SECONDS))
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request().newBuilder().addHeader("ABTOKEN", AppUtils.getToken(GiftUploadScreenshotActivity.this)).build();
                        return chain.proceed(request);
                    }
                }).build();
        // Asks whether the user may share a picture for this order, then adjusts the share and
        // appeal buttons and slides in the bottom bar. The Retrofit instance uses the OkHttpUtil
        // client and a Gson converter.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("http://api.example/").addConverterFactory(GsonConverterFactory.create()).client(OkHttpUtil.getOkHttpClient(GiftUploadScreenshotActivity.this)).build();
        // The request is keyed by user id and orderId.
        retrofit.create(ApiService.checkSharePicture.class).get(AppUtils.getJUserId(GiftUploadScreenshotActivity.this), getIntent().getStringExtra("orderId")).enqueue(new retrofit2.Callback<CheckShareModel>() {
            @Override
            public void onResponse(Call<CheckShareModel> call, retrofit2.Response<CheckShareModel> response) {
                Log.e(">>>是否可以晒图", new Gson().toJson(response.body()));
                if (response.body() != null && response.body().getData() != null) {
                    // This value lets the share-picture click proceed past its loading check.
                    sharePictureType = response.body().getData().getWhetherSharePicture();
                    //针对好评任务 不能晒图
                    if (response.body().getData().getSharePictureType() == 2 && sharePictureType == 2) {
                        // Share type 2 with eligibility 2 hides the share entry. Nothing here
                        // shows it again if a later reload allows sharing.
                        findViewById(R.id.rl_kf).setVisibility(View.GONE);
                        //测评任务 是否可以评论，不可评论 不能晒图
                    } else if (response.body().getData().getSharePictureType() == 1 && sharePictureType == 2 && !orderType.equals("9")) {
                        // Share type 1 with eligibility 2 hides the entry only when the order is
                        // not finished ("9"). A finished type-1 order keeps the entry and reaches
                        // the praise screen through the first branch of the click handler.
                        findViewById(R.id.rl_kf).setVisibility(View.GONE);
                    }
                    //orderType 9 已完成 appealType 1 没得有申诉
                    if (orderType.equals("9") && appealType.equals("1")) {
                        // A finished order with appeal type "1" hides the appeal button.
                        findViewById(R.id.tv_appeal).setVisibility(View.GONE);
                    }

                    // Slides the view up from one full height of itself below its final position
                    // to its place, over 300 ms.
                    final TranslateAnimation ctrl_Animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                            Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
                    ctrl_Animation.setDuration(300);
                    // After a 110 ms delay the bar is made visible and then animated. Each
                    // successful response replays the slide.
                    findViewById(R.id.ll_bottom).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            findViewById(R.id.ll_bottom).setVisibility(View.VISIBLE);
                            findViewById(R.id.ll_bottom).startAnimation(ctrl_Animation);
                        }
                    }, 110);


                }

            }

            @Override
            public void onFailure(Call<CheckShareModel> call, Throwable e) {
                e.printStackTrace();
                Log.e(">>>是否可以晒图", "" + e.getMessage());
            }
        });
    }

}
