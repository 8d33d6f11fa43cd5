/*
 * Runs a praise-and-share task screen. On open it asks the server for the task's share material:
 * comment text, a picture list and an optional video. The user can copy the text, download the
 * pictures or the video, and pick a gallery screenshot, which is compressed and uploaded. The
 * upload is a chain: getPostUploadFile sends the file and hands the returned data string to
 * updateAuditImg, which records it against the taskId and orderId intent extras. The server
 * response fills praiseModel and imgAdapter, and the download buttons read them. Compression fills
 * filePath, which submit reads, and picIndex walks the picture list.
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
import android.widget.Toast;

import com.android.jhl.R;
import com.android.jhl.base.BaseLwsActivity;
import com.android.jhl.liwushuo.http.ApiService;
import com.android.jhl.liwushuo.http.OkHttpUtil;
import com.android.jhl.liwushuo.model.CreateOrderModel;
import com.android.jhl.liwushuo.model.PraiseModel;
import com.android.jhl.liwushuo.model.TaskGiftModel;
import com.android.jhl.liwushuo.model.callSuccessful;
import com.android.jhl.liwushuo.user.UsersInviteActivity;
import com.android.jhl.liwushuo.utils.AppUtils;
import com.android.jhl.liwushuo.utils.CustomCountDownOrder;
import com.android.jhl.liwushuo.utils.DownloadUtils;
import com.android.jhl.liwushuo.utils.GlideUtils;
import com.android.jhl.liwushuo.utils.RealPathFromUriUtils;
import com.android.jhl.liwushuo.utils.ToastTools;
import com.android.jhl.liwushuo.utils.XClickUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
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
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class GiftPraiseTaskActivity extends BaseLwsActivity {

    RecyclerView recyclerView;
    TextView tv_copy;
    TextView tv_submit;
    TextView tv_appeal;
    ImgAdapter imgAdapter;
    /**
     * Built and started in initView and cancelled in onDestroy, so it lives exactly as long as the
     * activity.
     */
    CustomCountDownOrder shareCountdown;
    TextView tv_up_hint;
    ImageView iv_upload;
    TaskGiftModel.DataBean taskGiftModel;
    /**
     * Absolute path of the compressed screenshot, set only in handleAlbumPic's success callback.
     * While it is null or empty, submit shows a toast and uploads nothing.
     */
    String filePath;
    Map<String, String> mapOrderType = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_praise);
        setTitle("好评晒图");
        navigationBar.rightTV.setText("推广福利");
        // initView must run before initClick, because initClick attaches listeners to tv_copy,
        // iv_upload and tv_submit, which initView assigns; reversing them would throw a
        // NullPointerException.
        initView();
        initClick();
        try {
            // The request is enqueued and returns at once, so praiseModel and imgAdapter stay null
            // until the callback runs; the surrounding try catches only exceptions thrown while
            // building and enqueuing the call, not those inside the callback.
            getIsUploadingImg();
            // A non-empty img extra shows that image in the preview and hides the upload area;
            // this only displays it and does not set filePath, so submitting still needs a newly
            // picked photo.
            if (getIntent().getStringExtra("img") != null && !TextUtils.isEmpty(getIntent().getStringExtra("img"))) {
                findViewById(R.id.ll_up).setVisibility(View.GONE);
                findViewById(R.id.ll_preview).setVisibility(View.VISIBLE);
                findViewById(R.id.tv_submit).setVisibility(View.VISIBLE);
                GlideUtils.load(GiftPraiseTaskActivity.this, getIntent().getStringExtra("img"), iv_upload);
            } else {
                findViewById(R.id.ll_up).setVisibility(View.VISIBLE);
                findViewById(R.id.ll_preview).setVisibility(View.GONE);
                findViewById(R.id.tv_submit).setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            ToastTools.showLong(GiftPraiseTaskActivity.this, "数据异常，请稍后重试");
        }
    }

    private void initClick() {
        tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each button passes its own repeat window to XClickUtil (1000, 1400 or 3000) and
                // ignores taps it reports as fast repeats.
                if (!XClickUtil.isFastDoubleClick(view, 1000)) {
                    // Copies whatever tv_text holds at the moment of the tap, which is the
                    // server's user comment only once getIsUploadingImg has answered.
                    AppUtils.setPrimaryClip(GiftPraiseTaskActivity.this, ((TextView) findViewById(R.id.tv_text)).getText().toString());
                    ToastTools.showLong(GiftPraiseTaskActivity.this, "复制成功");
                }
            }
        });

        findViewById(R.id.tv_downVideo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!XClickUtil.isFastDoubleClick(view, 1000)) {
                    // The progress indicator is shown before the model check, so the early-return
                    // branch below must hide it again or it would stay on screen.
                    showProgressMum();
                    String curTime = "" + System.currentTimeMillis();
                    // Downloads go into a PlmShare folder at the root of external storage, and the
                    // current time string is passed alongside it to DownloadUtils.downloadFile.
                    String saveDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "PlmShare";
                    if (praiseModel == null || praiseModel.getData() == null || TextUtils.isEmpty(praiseModel.getData().getVideoUrl())) {
                        ToastTools.showLong(GiftPraiseTaskActivity.this, "暂无视频晒图，可下载图片晒图");
                        hideProgressMum();
                        return;
                    }
                    DownloadUtils.downloadFile(GiftPraiseTaskActivity.this, praiseModel.getData().getVideoUrl(), saveDir, curTime,"http://clips.vorwaerts-gmbh.de/big_buck_bunny.mp4", new callSuccessful() {
                        @Override
                        public void onSuccessful(String path) {
                            ToastTools.showLong(GiftPraiseTaskActivity.this, "下载成功");
                            ContentResolver resolver = getContentResolver();
                            ContentValues values = DownloadUtils.getVideoContentValues(GiftPraiseTaskActivity.this, new File(path), System.currentTimeMillis());
                            // Registers the downloaded file in the MediaStore video table using
                            // ContentValues built from the file, then broadcasts a media scan for
                            // the returned Uri so gallery apps can list it.
                            Uri videoUri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, videoUri));
                            hideProgressMum();
                        }

                        @Override
                        public void onError(String errMsg) {
                            ToastTools.showLong(GiftPraiseTaskActivity.this, "下载失败");
                            hideProgressMum();
                        }
                    });
                }
            }
        });

        findViewById(R.id.tv_downPic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!XClickUtil.isFastDoubleClick(view, 1400)) {
                    if (imgAdapter == null || imgAdapter.getData() == null || imgAdapter.getData().size() == 0) {
                        ToastTools.showLong(GiftPraiseTaskActivity.this, "暂无晒图资源下载");
                        return;
                    }
                    // Resetting to 0 makes each tap restart from the first picture; downPics then
                    // advances picIndex after every successful download.
                    picIndex = 0;
                    showProgressMum();
                    downPics(imgAdapter.getData().get(picIndex));
                }
            }
        });

        navigationBar.rightTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!XClickUtil.isFastDoubleClick(view, 3000)) {
                    Intent intent = new Intent(GiftPraiseTaskActivity.this, UsersInviteActivity.class);
                    startActivity(intent);
                }
            }
        });

        iv_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!XClickUtil.isFastDoubleClick(view, 3000)) {
                    pickPhoto();
                }
            }
        });

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!XClickUtil.isFastDoubleClick(view, 3000)) {
                    if (TextUtils.isEmpty(filePath)) {
                        ToastTools.showLong(GiftPraiseTaskActivity.this, "请选择确认收货截图");
                        return;
                    }
                    getPostUploadFile(filePath);
                }
            }
        });
    }


    // Downloads the adapter's pictures one after another, starting at picIndex
    public void downPics(String url) {
        DownloadUtils.downPic(this, url, new callSuccessful() {
            @Override
            public void onSuccessful(String path) {
                if (imgAdapter == null || imgAdapter.getData() == null) {
                    return;
                }
                // With three pictures: index 0 finishes, picIndex becomes 1 and picture 1 starts;
                // then 2; after the third, picIndex is 3, which is not below 3, so the success
                // toast shows and progress hides. Any onError stops the chain at that picture.
                picIndex++;
                if (picIndex < imgAdapter.getData().size()) {
                    try {
                        downPics(imgAdapter.getData().get(picIndex));
                    } catch (Exception e) {
                        ToastTools.showLong(GiftPraiseTaskActivity.this, "下载失败，请稍后重试");
                    }
                } else {
                    ToastTools.showLong(GiftPraiseTaskActivity.this, "下载成功");
                    hideProgressMum();
                }

            }

            @Override
            public void onError(String errMsg) {
                hideProgressMum();
                ToastTools.showLong(GiftPraiseTaskActivity.this, "下载失败，请稍后重试");
            }
        });
    }

    private static final int SELECT_PIC_BY_APPEAL = 1001;
    /**
     * Request code for the gallery pick; onActivityResult handles only results carrying this code.
     */
    private static final int SELECT_PIC_BY_PICK_PHOTO = 0;

    private void pickPhoto() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, SELECT_PIC_BY_PICK_PHOTO);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, SELECT_PIC_BY_PICK_PHOTO);
        }
    }

    private String photo_path;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result of the pick request is handled. The picked content Uri is
        // turned into a file path, because the Luban compressor is loaded with a path string.
        // Every result still reaches super below.
        if (resultCode == RESULT_OK && requestCode == SELECT_PIC_BY_PICK_PHOTO) {
            if (data != null) {
                handleAlbumPic(RealPathFromUriUtils.getRealPathFromUri(this, data.getData()));
            } else {
                Toast.makeText(this, "图片损坏，请重新选择", Toast.LENGTH_SHORT).show();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * mkdirs returns false when the folder already exists or cannot be made, and both branches
     * return the same path, so the compressor always receives this folder.
     */
    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/data/image/";
        File file = new File(path);
        if (file.mkdirs()) {// 创建文件夹
            return path;
        }
        return path;
    }

    private void handleAlbumPic(String url) {
        showProgressMum();
        // Luban compresses the picked image into getPath's folder. ignoreBy(100) sets the size
        // threshold in kilobytes below which Luban leaves a file uncompressed, and the filter
        // below excludes empty paths and GIFs from compression.
        Luban.with(this)
                .load(url)
                .ignoreBy(100)
                .setTargetDir(getPath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Returns true for paths that may be compressed: non-empty paths not
                        // ending in .gif, checked case-insensitively.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // This path is what the submit button later uploads, and a later pick
                        // overwrites it. onError below only hides progress and leaves any earlier
                        // filePath in place.
                        filePath = file.getAbsolutePath();
                        hideProgressMum();
                        Glide.with(GiftPraiseTaskActivity.this)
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
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        tv_copy = (TextView) findViewById(R.id.tv_copy);
        iv_upload = (ImageView) findViewById(R.id.iv_upload);
        tv_up_hint = (TextView) findViewById(R.id.tv_up_hint);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // The countdown total is the sevenDayTimestamp extra minus the serverTime extra, ticking
        // every 1000, shown in tv_time. For example, 1700000 minus 1100000 gives 600000 passed as
        // the total.
        shareCountdown = new CustomCountDownOrder(AppUtils.parseLong(getIntent().getStringExtra("sevenDayTimestamp")) - AppUtils.parseLong(getIntent().getStringExtra("serverTime")), 1000, (TextView) findViewById(R.id.tv_time), "剩余晒图时间");
        shareCountdown.start();
    }

    /**
     * Sends filePath as a multipart part named file with type image/jpg, plus a text part holding
     * img. The Retrofit instance uses the client from OkHttpUtil. Progress shown here is hidden
     * either in this method's failure branches or by updateAuditImg.
     */
    private void getPostUploadFile(String filePath) {
        showProgressMum();
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectionPool(new ConnectionPool(5, 1, TimeUnit.SECONDS))
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request()
                                .newBuilder()
                                .addHeader("ABTOKEN", AppUtils.getToken(GiftPraiseTaskActivity.this))
                                .build();
                        Log.e(">>>>GiftDetail", request.toString());
                        return chain.proceed(request);
                    }
                })
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.shop.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(OkHttpUtil.getOkHttpClient(this))
                .build();

        File file = new File(filePath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        RequestBody typePart = RequestBody.create(MediaType.parse("multipart/form-data"), "img");
        ApiService.upload apiService = retrofit.create(ApiService.upload.class);
        // Retrofit delivers a null body for non-2xx responses, so onResponse treats a null body as
        // an upload failure as well.
        Call<CreateOrderModel> call = apiService.get(typePart, body);
        call.enqueue(new Callback<CreateOrderModel>() {
            @Override
            public void onResponse(Call<CreateOrderModel> call, retrofit2.Response<CreateOrderModel> response) {
                Log.e(">>>>upload", new Gson().toJson(response.body()));
                if (response.body() != null) {
                    // Progress is left visible on this path on purpose; updateAuditImg hides it
                    // when the second request finishes, so the two calls appear as one busy
                    // period.
                    updateAuditImg(response.body().getData());
                } else {
                    hideProgressMum();
                    ToastTools.showShort(GiftPraiseTaskActivity.this, "上传失败，稍后重试");
                }
            }

            @Override
            public void onFailure(Call<CreateOrderModel> call, Throwable t) {
                t.printStackTrace();
                hideProgressMum();
                ToastTools.showShort(GiftPraiseTaskActivity.this, "上传失败，稍后重试");
            }
        });
    }


    private void updateAuditImg(String imgString) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectionPool(new ConnectionPool(5, 1, TimeUnit.SECONDS))
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request()
                                .newBuilder()
                                .addHeader("ABTOKEN", AppUtils.getToken(GiftPraiseTaskActivity.this))
                                .build();
                        Log.e(">>>>GiftDetail", request.toString());
                        return chain.proceed(request);
                    }
                })
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.shop.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(OkHttpUtil.getOkHttpClient(this))
                .build();
        ApiService.saveSharePicture apiService = retrofit.create(ApiService.saveSharePicture.class);
        // Passes the user id, the taskId extra, the orderId extra and the image string returned by
        // the upload, in that order.
        Call<CreateOrderModel> call = apiService.get(AppUtils.getJUserId(this), getIntent().getStringExtra("taskId"), getIntent().getStringExtra("orderId"), imgString);
        call.enqueue(new Callback<CreateOrderModel>() {
            @Override
            public void onResponse(Call<CreateOrderModel> call, retrofit2.Response<CreateOrderModel> response) {
                hideProgressMum();
                Log.e(">>>>selectParticulars", String.valueOf(response.body()));
                Log.e(">>>>selectTaskGift", new Gson().toJson(response.body()));
                if (response.body() != null) {
                    ToastTools.showLong(GiftPraiseTaskActivity.this, response.body().getMessage());
                    // The server's message is shown whenever a body arrives. Only code 10000
                    // closes the screen; any other code leaves it open so the user can submit
                    // again.
                    if (response.body().getCode() == 10000) {
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<CreateOrderModel> call, Throwable t) {
                t.printStackTrace();
                hideProgressMum();
                ToastTools.showShort(GiftPraiseTaskActivity.this, "请求失败，稍后重试");
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the countdown stops further ticks from writing to tv_time after the activity
        // is destroyed.
        shareCountdown.cancel();
    }

    /**
     * Null until getIsUploadingImg gets a non-null body; the video download button checks it and
     * its video URL before starting.
     */
    PraiseModel praiseModel;

    /**
     * Position in imgAdapter's data of the picture currently being downloaded; shared by the
     * tv_downPic handler, which resets it, and downPics, which increments it.
     */
    int picIndex = 0;

    /**
     * Loads the task's share material for the current user, orderId and taskId. A non-null body
     * sets praiseModel, puts the user comment into tv_text and builds imgAdapter from the picture
     * list, which the picture download reads. A network failure only prints the stack trace and
     * shows nothing to the user.
     */
    public void getIsUploadingImg() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectionPool(new ConnectionPool(5, 1, TimeUnit.SECONDS))
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request()
                                .newBuilder()
                                .addHeader("ABTOKEN", AppUtils.getToken(GiftPraiseTaskActivity.this))
                                .build();
                        return chain.proceed(request);
                    }
                })
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.shop.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(OkHttpUtil.getOkHttpClient(this))
                .build();
        ApiService.selectSharePicture apiService = retrofit.create(ApiService.selectSharePicture.class);
        // The argument order here is user id, orderId, then taskId, the reverse of the task and
        // order arguments passed to saveSharePicture.
        Call<PraiseModel> call = apiService.get(AppUtils.getJUserId(this), getIntent().getStringExtra("orderId"), getIntent().getStringExtra("taskId"));
        call.enqueue(new Callback<PraiseModel>() {
            @Override
            public void onResponse(Call<PraiseModel> call, retrofit2.Response<PraiseModel> response) {
                if (response.body() != null) {
                    try {
                        // praiseModel is stored before the nested getData calls run, so if one of
                        // them throws, the video button can still see this model even though the
                        // text and adapter were not filled.
                        praiseModel = response.body();
                        Log.e(">>>", new Gson().toJson(response.body()));
                        ((TextView) findViewById(R.id.tv_text)).setText(response.body().getData().getUserComment());
                        imgAdapter = new ImgAdapter(response.body().getData().getPictureList());
                        recyclerView.setAdapter(imgAdapter);
                    } catch (Exception e) {
                        ToastTools.showShort(GiftPraiseTaskActivity.this, "请求失败，稍后重试");
                    }
                }
            }

            @Override
            public void onFailure(Call<PraiseModel> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

}
