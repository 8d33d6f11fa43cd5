/*
 * Shows the result screen for a review-photo task: the image and audit reason passed in the
 * launching Intent, a status label, and the user's comment and picture list fetched from the
 * server for the Intent's orderId and taskId. The fetched PraiseModel and the GridAdapter built
 * from its picture list are kept in fields that stay null until that response arrives, so the
 * download buttons check them first. Picture download walks the adapter's data one URL at a time
 * through the shared currentIndex field. Video download saves one file and registers it with
 * MediaStore. Uploading a new image is a two-step chain: the file goes to an upload endpoint, then
 * the returned URL is saved against the task and order, and the screen closes on code 10000.
 */
package com.android.jhl.liwushuo.praise;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.jhl.R;
import com.android.jhl.base.BaseLwsActivity;
import com.android.jhl.liwushuo.http.ApiService;
import com.android.jhl.liwushuo.http.OkHttpUtil;
import com.android.jhl.liwushuo.model.CreateOrderModel;
import com.android.jhl.liwushuo.model.PraiseModel;
import com.android.jhl.liwushuo.model.TaskGiftModel;
import com.android.jhl.liwushuo.model.callSuccessful;
import com.android.jhl.liwushuo.user.ImageActivity;
import com.android.jhl.liwushuo.user.UsersInviteActivity;
import com.android.jhl.liwushuo.utils.AppUtils;
import com.android.jhl.liwushuo.utils.CustomCountDownOrder;
import com.android.jhl.liwushuo.utils.DownloadUtils;
import com.android.jhl.liwushuo.utils.GlideUtils;
import com.android.jhl.liwushuo.utils.ToastTools;
import com.android.jhl.liwushuo.utils.XClickUtil;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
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

//晒图
public class GiftPraiseTaskResultActivity extends BaseLwsActivity {
    RecyclerView recyclerView;
    TextView tv_copy,tv_up_hint;
    /**
     * Built only in getIsUploadingImg's response, so it is null before then; its data list
     * supplies the URLs for the picture download chain.
     */
    GridAdapter gridAdapter;
    ImageView iv_preview;
    /**
     * Set from getIsUploadingImg's response and null until that call succeeds, which is why the
     * video button checks it before reading getVideoUrl.
     */
    PraiseModel praiseModel;
    String filePath;
    CustomCountDownOrder shareCountdown;
    TextView tv_appeal;
    TaskGiftModel.DataBean taskGiftModel;
    Map<String, String> mapOrderType = new HashMap<>();
    /**
     * Request code that pickPhoto passes to startActivityForResult for both of its picker intents.
     */
    private final int SELECT_PIC_BY_PICK_PHOTO = 0;
    private final int SELECT_PIC_BY_APPEAL = 1001;
    private String photo_path;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_praise_result);
        setTitle("好评晒图");
        navigationBar.rightTV.setText("推广福利");
        initView();
        initClick();
        // getIsUploadingImg runs first so its request is already enqueued even if a later Intent
        // read throws. Any exception here, such as a missing sharePictureStatus extra calling
        // equals on null, is only logged and skips the rest of this block.
        try {
            getIsUploadingImg();
            GlideUtils.load(this, getIntent().getStringExtra("img"), iv_preview);
            // The failure-reason row stays hidden unless appAuditContent is non-empty.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("appAuditContent"))) {
                findViewById(R.id.tv_cause).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tv_cause)).setText("未通过原因：" + getIntent().getStringExtra("appAuditContent"));
            }

            // Status codes 2 to 5 map to the labels expired, under review, rejected and completed.
            // Any other value leaves the layout's own text, and only completed also changes the
            // text color.
            if (getIntent().getStringExtra("sharePictureStatus").equals("2")){
                ((TextView) findViewById(R.id.tv_status)).setText("失效");
            }else if (getIntent().getStringExtra("sharePictureStatus").equals("3")){
                ((TextView) findViewById(R.id.tv_status)).setText("审核中");
            }else if (getIntent().getStringExtra("sharePictureStatus").equals("4")){
                ((TextView) findViewById(R.id.tv_status)).setText("未通过");
            }else if (getIntent().getStringExtra("sharePictureStatus").equals("5")){
                ((TextView) findViewById(R.id.tv_status)).setText("已完成");
                ((TextView) findViewById(R.id.tv_status)).setTextColor(getResources().getColor(R.color.col_title));
            }

        }catch (Exception e){Log.e(">>>",e.getMessage());}
    }
    // Downloads the grid images one after another, starting the next one when the previous finishes
    public void downPics(String imgUrl) {
        DownloadUtils.downPic(GiftPraiseTaskResultActivity.this, imgUrl, new callSuccessful() {
            @Override
            public void onSuccessful(String result) {
                // Each success advances the shared currentIndex and recurses with the next URL.
                // With three images, indexes 0, 1 and 2 download in turn; then currentIndex
                // becomes 3, equals the size, and the success toast shows and the progress dialog
                // hides.
                if (gridAdapter != null && gridAdapter.getData() != null) {
                    currentIndex = currentIndex + 1;
                    if (currentIndex < gridAdapter.getData().size()) {
                        try {
                            downPics(gridAdapter.getData().get(currentIndex));
                        }catch (Exception e){
                            ToastTools.showLong(GiftPraiseTaskResultActivity.this, "下载失败，请稍后重试");
                        }
                    }else {
                        ToastTools.showLong(GiftPraiseTaskResultActivity.this, "下载成功");
                        hideProgressMum();
                    }
                }
            }

            @Override
            public void onError(String e) {
                // A single failure ends the chain, so images after currentIndex are not attempted.
                hideProgressMum();
                ToastTools.showLong(GiftPraiseTaskResultActivity.this, "下载失败，请稍后重试");
            }
        });


    }
    private void initClick() {
        iv_preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full-size viewer with the same img extra shown in the preview; repeat
                // taps within the interval given to XClickUtil (3000 here) are ignored.
                if (!XClickUtil.isFastDoubleClick(v,3000)) {
                    Intent intent = new Intent(GiftPraiseTaskResultActivity.this, ImageActivity.class);
                    intent.putExtra("url", getIntent().getStringExtra("img"));
                    startActivity(intent);
                }
            }
        });
        tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!XClickUtil.isFastDoubleClick(v,1000)) {
                    // Copies whatever tv_text currently shows, which getIsUploadingImg fills with
                    // the user's comment; before that response arrives it holds the layout's text.
                    AppUtils.setPrimaryClip(GiftPraiseTaskResultActivity.this, ((TextView) findViewById(R.id.tv_text)).getText().toString());
                    ToastTools.showLong(GiftPraiseTaskResultActivity.this, "复制成功");
                }
            }
        });
        findViewById(R.id.tv_downVideo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!XClickUtil.isFastDoubleClick(v,1000)) {
                    // The progress dialog is shown before the checks, so the early return and both
                    // download callbacks each hide it again.
                    showProgressMum();
                    String downloadUrl = "http://clips.vorwaerts-gmbh.de/big_buck_bunny.mp4";
                    // Names the file by the current time in milliseconds, so downloads started in
                    // different milliseconds get different names inside the PlmShare folder.
                    String fileName = System.currentTimeMillis() + "";
                    String saveDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "PlmShare";
                    if (praiseModel == null || praiseModel.getData() == null || TextUtils.isEmpty(praiseModel.getData().getVideoUrl())) {
                        ToastTools.showLong(GiftPraiseTaskResultActivity.this, "暂无视频晒图，可下载图片晒图");
                        hideProgressMum();
                        return;
                    }
                    // On success, result is used as the path of the saved video file.
                    DownloadUtils.downloadFile(GiftPraiseTaskResultActivity.this, praiseModel.getData().getVideoUrl(), saveDir, fileName, downloadUrl, new callSuccessful() {
                        @Override
                        public void onSuccessful(String result) {
                            ToastTools.showLong(GiftPraiseTaskResultActivity.this, "下载成功");
                            ContentResolver resolver = getContentResolver();
                            // Inserting a MediaStore video row and broadcasting a scan for its Uri
                            // lets gallery apps list the downloaded video.
                            ContentValues values = DownloadUtils.getVideoContentValues(GiftPraiseTaskResultActivity.this, new File(result), System.currentTimeMillis());
                            Uri videoUri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, videoUri));
                            hideProgressMum();
                        }

                        @Override
                        public void onError(String e) {
                            ToastTools.showLong(GiftPraiseTaskResultActivity.this, "下载失败");
                            hideProgressMum();
                        }
                    });
                }
            }
        });
        findViewById(R.id.tv_downPic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!XClickUtil.isFastDoubleClick(v,1400)) {
                    // Restarting at index 0 on every tap means a second run downloads the whole
                    // list again rather than resuming where a failed run stopped.
                    if (gridAdapter != null && gridAdapter.getData() != null && gridAdapter.getData().size() != 0) {
                        currentIndex = 0;
                        showProgressMum();
                        downPics(gridAdapter.getData().get(currentIndex));

                    } else {
                        ToastTools.showLong(GiftPraiseTaskResultActivity.this, "暂无晒图资源下载");
                    }
                }
            }
        });
        // The navigation bar's right-hand text opens the invite screen.
        navigationBar.rightTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!XClickUtil.isFastDoubleClick(v,3000)) {
                    Intent intent = new Intent(GiftPraiseTaskResultActivity.this, UsersInviteActivity.class);
                    startActivity(intent);
                }
            }
        });
    }
    private void pickPhoto() {
        Intent intent;
        // Below KitKat the generic GET_CONTENT chooser is used, and from KitKat on ACTION_PICK is
        // used. Both share one request code, so a result cannot tell which one was shown.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, SELECT_PIC_BY_PICK_PHOTO);
        } else {
            intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");//相片类型
            startActivityForResult(intent, SELECT_PIC_BY_PICK_PHOTO);
        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/data/image/";
        File file = new File(path);
        // mkdirs returns false both when the folder already exists and when creation fails, and
        // both branches return the same path, so the result does not prove the folder exists.
        if (file.mkdirs()) {
            return path;
        } else
            return path;
    }
    private void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        tv_copy = (TextView) findViewById(R.id.tv_copy);
        iv_preview = (ImageView) findViewById(R.id.iv_preview);
        tv_up_hint = (TextView) findViewById(R.id.tv_up_hint);

        // Four thumbnails per row. Nested scrolling is disabled so the grid moves with its
        // scrolling parent instead of scrolling on its own.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

    }

    private void getPostUploadFile(String path) {
        // The progress shown here is hidden by this call's onFailure or, after a successful
        // upload, by updateAuditImg's callbacks, because the two requests form one chain.
        showProgressMum();
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectionPool(new ConnectionPool(5, 1, TimeUnit.SECONDS))
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request()
                                .newBuilder()
                                .addHeader("ABTOKEN", AppUtils.getToken(GiftPraiseTaskResultActivity.this))
                                .build();
                        Log.e(">>>>GiftDetail", request.toString());
                        return chain.proceed(request);
                    }
                })
                .build();

        // Uses Gson conversion, and the HTTP client comes from OkHttpUtil.getOkHttpClient.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("http://app.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(OkHttpUtil.getOkHttpClient(this))
                .build();

        File file = new File(path);
        // The file is sent as a multipart part named file, with its own file name and an image/jpg
        // type, alongside a text part whose value is img.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        RequestBody typePart = RequestBody.create(MediaType.parse("multipart/form-data"), "img");

        ApiService.upload api = retrofit.create(ApiService.upload.class);
        Call<CreateOrderModel> call = api.get(typePart, part);
        call.enqueue(new retrofit2.Callback<CreateOrderModel>() {
            @Override
            public void onResponse(Call<CreateOrderModel> call, retrofit2.Response<CreateOrderModel> response) {
                Log.e(">>>>upload", new Gson().toJson(response.body()));
                if (response.body() != null) {
                    // The upload response's data is the stored image URL, which is passed on to be
                    // saved against the task; a null body ends the chain here.
                    updateAuditImg(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<CreateOrderModel> call, Throwable t) {
                t.printStackTrace();
                hideProgressMum();
                ToastTools.showShort(GiftPraiseTaskResultActivity.this, "上传失败，稍后重试");

            }
        });

    }

    private void updateAuditImg(String imgUrl) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectionPool(new ConnectionPool(5, 1, TimeUnit.SECONDS))
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request()
                                .newBuilder()
                                .addHeader("ABTOKEN", AppUtils.getToken(GiftPraiseTaskResultActivity.this))
                                .build();
                        Log.e(">>>>GiftDetail", request.toString());
                        return chain.proceed(request);
                    }
                })
                .build();

        Retrofit retrofit = new Retrofit.Builder().baseUrl("http://app.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(OkHttpUtil.getOkHttpClient(this))
                .build();


        ApiService.saveSharePicture api = retrofit.create(ApiService.saveSharePicture.class);
        // Sends the user id, taskId, orderId and the uploaded URL. Note the order differs from
        // selectSharePicture, which takes orderId before taskId.
        Call<CreateOrderModel> call = api.get(AppUtils.getJUserId(this), getIntent().getStringExtra("taskId"), getIntent().getStringExtra("orderId"), imgUrl);
        call.enqueue(new retrofit2.Callback<CreateOrderModel>() {
            @Override
            public void onResponse(Call<CreateOrderModel> call, retrofit2.Response<CreateOrderModel> response) {
                hideProgressMum();
                Log.e(">>>>selectParticulars", String.valueOf(response.body()));
                Log.e(">>>>selectTaskGift", new Gson().toJson(response.body()));
                if (response.body() != null) {
                    // The server message is shown whatever the code, and only code 10000 closes
                    // the screen.
                    ToastTools.showLong(GiftPraiseTaskResultActivity.this, response.body().getMessage());
                    if (response.body().getCode() == 10000){
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<CreateOrderModel> call, Throwable t) {
                t.printStackTrace();
                hideProgressMum();
                ToastTools.showShort(GiftPraiseTaskResultActivity.this, "请求失败，稍后重试");
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Loads the saved comment and picture list for this order and task. When the response arrives,
     * it stores the model, fills the comment text and attaches a new grid adapter.
     */
    public void getIsUploadingImg() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectionPool(new ConnectionPool(5, 1, TimeUnit.SECONDS))
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request()
                                .newBuilder()
                                .addHeader("ABTOKEN", AppUtils.getToken(GiftPraiseTaskResultActivity.this))
                                .build();
                        return chain.proceed(request);
                    }
                })
                .build();

        Retrofit retrofit = new Retrofit.Builder().baseUrl("http://app.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(OkHttpUtil.getOkHttpClient(this))
                .build();

        ApiService.selectSharePicture api = retrofit.create(ApiService.selectSharePicture.class);
        Call<PraiseModel> call = api.get(AppUtils.getJUserId(this), getIntent().getStringExtra("orderId"), getIntent().getStringExtra("taskId"));
        call.enqueue(new retrofit2.Callback<PraiseModel>() {
            @Override
            public void onResponse(Call<PraiseModel> call, retrofit2.Response<PraiseModel> response) {
                if (response.body() != null) {
                    // A body without data makes getData() null, so the catch shows the failure
                    // toast, with praiseModel already set but gridAdapter left as it was.
                    try {
                        praiseModel = response.body();
                        Log.e(">>>", new Gson().toJson(response.body()));
                        ((TextView) findViewById(R.id.tv_text)).setText(response.body().getData().getUserComment());
                        gridAdapter = new GridAdapter(response.body().getData().getPictureList());

                        recyclerView.setAdapter(gridAdapter);
                    }catch (Exception e){
                        ToastTools.showShort(GiftPraiseTaskResultActivity.this, "请求失败，稍后重试");
                    }
                }
            }

            @Override
            public void onFailure(Call<PraiseModel> call, Throwable t) {
                // A network failure is only printed. The comment and grid stay empty, and both
                // download buttons then report that there is nothing to download.
                t.printStackTrace();

            }
        });
    }

    /**
     * Index into gridAdapter's data of the image now downloading; the picture button resets it to
     * 0 and downPics advances it.
     */
    int currentIndex = 0;
}
