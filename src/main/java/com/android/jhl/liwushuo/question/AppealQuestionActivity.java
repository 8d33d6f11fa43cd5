/*
 * Lets a user file an appeal on an order by picking an appeal type from a bottom list, describing
 * the problem and optionally attaching one gallery picture. onCreate binds the views, wires the
 * clicks and fetches the appeal types; these replace a one-item default list. A picked picture is
 * compressed with Luban, and its path is kept in filePath. Submitting checks the type and
 * description first. It then either uploads the picture and passes the returned address to
 * addAppeal, or calls addAppeal directly with an empty address. A response code of 10000 from
 * addAppeal finishes the activity with RESULT_OK.
 */
package com.android.jhl.liwushuo.question;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.jhl.R;
import com.android.jhl.base.BaseLwsActivity;
import com.android.jhl.liwushuo.http.ApiService;
import com.android.jhl.liwushuo.http.OkHttpUtil;
import com.android.jhl.liwushuo.model.AppealTypeInfo;
import com.android.jhl.liwushuo.model.BankModel;
import com.android.jhl.liwushuo.model.BaseResponse;
import com.android.jhl.liwushuo.model.CreateOrderModel;
import com.android.jhl.liwushuo.utils.AppUtils;
import com.android.jhl.liwushuo.utils.RealPathFromUriUtils;
import com.android.jhl.liwushuo.utils.ToastTools;
import com.android.jhl.liwushuo.utils.XClickUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.google.gson.Gson;
import com.vallelor.bottomdialog.BottomListDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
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

public class AppealQuestionActivity extends BaseLwsActivity {

    TextView tv_question;//问题类型
    EditText et_desc;//问题说明
    ImageView iv_upload;//上传图片;

    /**
     * Options for the type dialog, reusing BankModel.Data: the bank name holds the appeal type
     * name and the id holds a 1-based position.
     */
    List<BankModel.Data> arrayList = new ArrayList<>();

    /**
     * Holds the chosen type's name, not its id; while it is empty, submit stops with a prompt.
     */
    String questionType = "";//问题类型
    /**
     * Stays empty when the launching intent has no orderId extra, and is sent to addAppeal as it
     * is.
     */
    String orderId = "";//订单ID
    /**
     * Set only when Luban compression succeeds; a non-empty value makes submit upload that file
     * before sending the appeal.
     */
    String filePath;
    private String photo_path;
    /**
     * Request code shared by pickPhoto and onActivityResult.
     */
    private final int SELECT_PIC_BY_PICK_PHOTO = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appeal_question);
        setTitle("申诉");

        // initView must run before initClick, because initClick attaches a listener to iv_upload,
        // which initView looks up.
        initView();
        initClick();
        setSelect();
    }


    private void initView() {
        tv_question = findViewById(R.id.tv_question);
        et_desc = findViewById(R.id.et_desc);
        iv_upload = findViewById(R.id.iv_upload);
        // Seeds one default option so the type dialog has something to list before a type list
        // response arrives, or if none succeeds.
        BankModel.Data data = new BankModel.Data();
        data.setId(1);
        data.setBankName("商品问题");
        arrayList.add(data);

        if (getIntent().getExtras() != null) {
            // A missing or empty orderId extra leaves orderId as the empty string.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("orderId"))) {
                orderId = getIntent().getStringExtra("orderId");
            }
        }

    }

    private void initClick() {

        //问题类型
        findViewById(R.id.tv_question).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (XClickUtil.isFastDoubleClick(v, 2000)) {
                    return;
                }

                // The dialog is built again on each tap from the current arrayList, so it shows
                // whatever setSelect has loaded by then.
                new BottomListDialog.Builder<>(AppealQuestionActivity.this, true)
                        .addList(arrayList)
                        .setOnItemClickListener(new BottomListDialog.Builder.OnItemClickListener() {
                            @Override
                            public void onClick(BottomListDialog dialog, View view, int position) {
                                // position indexes arrayList directly; the tapped option's name
                                // becomes the appeal type and is shown in tv_question.
                                questionType = arrayList.get(position).getBankName();
                                tv_question.setText(questionType);
                                dialog.dismiss();
                            }
                        })
                        .build()
                        .show();
            }
        });


        //上传图片
        iv_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (XClickUtil.isFastDoubleClick(v, 2000)) {
                    return;
                }

                pickPhoto();
            }
        });

        // 确定
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The checks come before the repeat-tap check, so a missing type or description
                // gets its message on every tap.
                if (TextUtils.isEmpty(questionType)) {
                    ToastTools.showLong(AppealQuestionActivity.this, "请选择问题类型");
                    return;
                }

                if (TextUtils.isEmpty(et_desc.getText().toString())) {
                    ToastTools.showLong(AppealQuestionActivity.this, "请填写问题说明");
                    return;
                }

                if (XClickUtil.isFastDoubleClick(v, 3000)) {
                    return;
                }

                // The progress shown here is hidden by addAppeal's callbacks, or by the upload
                // callbacks when the upload does not go on to addAppeal.
                showProgressMum();

                // With a compressed picture the flow is upload, then addAppeal with the returned
                // address; without one, addAppeal gets an empty address.
                if (!TextUtils.isEmpty(filePath)) {
                    //图片上传
                    getPostUploadFile(filePath);
                } else {
                    addAppeal("");
                }
            }
        });
    }

    private void pickPhoto() {
        // Devices below KITKAT use ACTION_GET_CONTENT and newer ones ACTION_PICK, both limited to
        // image types; the result returns to onActivityResult under request code 0.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks and other result codes are ignored; only a successful gallery pick
        // reaches handleAlbumPic.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECT_PIC_BY_PICK_PHOTO://从图库
                    if (data != null) {
                        // Turns the returned content Uri into a file path, which Luban then reads.
                        String path = RealPathFromUriUtils.getRealPathFromUri(this, data.getData());
                        handleAlbumPic(path);
                    } else {
                        Toast.makeText(this, "图片损坏，请重新选择", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
        // The superclass call runs for every result, whether handled here or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private String getPath() {
        // Compressed images are written to a data/image folder under external storage.
        String path = Environment.getExternalStorageDirectory() + "/data/image/";
        File file = new File(path);
        // mkdirs returns false when the folder already exists, so the path is returned either way.
        if (file.mkdirs()) {// 创建文件夹成功：
            return path;
        }
        return path;
    }

    /**
     * 从相册选择图片
     */
    private void handleAlbumPic(String imagePath) {
        // Progress stays up until Luban reports success or error; ignoreBy(100) sets the size
        // threshold, in kilobytes, below which Luban leaves a file uncompressed.
        showProgressMum();
        //压缩
        Luban.with(this)
                .load(imagePath)
                .ignoreBy(100)
                .setTargetDir(getPath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and paths ending in .gif fail this predicate, so Luban does
                        // not compress them.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {


                    }

                    @Override
                    public void onSuccess(File file) {
                        // Keeps the compressed file's path for submit and previews it in
                        // iv_upload, showing a default image while loading or on error.
                        filePath = file.getAbsolutePath();
                        hideProgressMum();
                        Glide.with(AppealQuestionActivity.this)
                                .load(filePath)
                                .error(R.mipmap.img_default_contract)
                                .placeholder(R.mipmap.img_default_contract)
                                .dontAnimate()
                                .into(new GlideDrawableImageViewTarget(iv_upload));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure filePath keeps its previous value, so submit uses the last
                        // successfully compressed picture, or none.
                        hideProgressMum();

                    }
                })
                .launch();
    }

    private void setSelect() {

        OkHttpClient client = new OkHttpClient.Builder()
                .connectionPool(new ConnectionPool(5, 1, TimeUnit.SECONDS))
                .addInterceptor(new Interceptor() {//应用拦截器
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain
                                .request()
                                .newBuilder()
                                .addHeader("ABTOKEN", AppUtils.getToken(AppealQuestionActivity.this))
                                .build();

                        Log.e(">>>>", request.toString());

                        return chain.proceed(request);
                    }
                })
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(OkHttpUtil.getOkHttpClient(this))
                .build();

        // The type request is asynchronous, so its callback runs after onCreate has returned, and
        // the dialog may still show the default option until then.
        ApiService.appealTypeInfoList appealTypeInfoList = retrofit.create(ApiService.appealTypeInfoList.class);
        Call<AppealTypeInfo> call = appealTypeInfoList.get();
        call.enqueue(new retrofit2.Callback<AppealTypeInfo>() {
            @Override
            public void onResponse(Call<AppealTypeInfo> call, retrofit2.Response<AppealTypeInfo> response) {
                hideProgressMum();
                if (response.body() != null) {
                    if (response.body().getData() != null) {
                        try {
                            // Only code 10000 replaces the list; each name becomes an option with
                            // id i + 1, so three names give ids 1, 2 and 3. Any other code, a
                            // missing body or missing data keeps the default option.
                            if (response.body().getCode() == 10000) {
                                arrayList.clear();
                                for (int i = 0; i < response.body().getData().size(); i++) {
                                    BankModel.Data data = new BankModel.Data();
                                    data.setId(i + 1);
                                    data.setBankName(response.body().getData().get(i).getName());
                                    arrayList.add(data);
                                }
                            }
                        } catch (Exception e) {
                            // If reading the data throws, an error toast is shown and any options
                            // added before the exception stay in arrayList.
                            ToastTools.showLong(AppealQuestionActivity.this, "数据异常");
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<AppealTypeInfo> call, Throwable t) {
                // A failed request only logs; the default option stays available.
                t.printStackTrace();
            }
        });
    }


    /**
     * 上传图片
     */
    private void getPostUploadFile(String path) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectionPool(new ConnectionPool(5, 1, TimeUnit.SECONDS))
                .addInterceptor(new Interceptor() {//应用拦截器
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain
                                .request()
                                .newBuilder()
                                .addHeader("ABTOKEN", AppUtils.getToken(AppealQuestionActivity.this))
                                .build();
                        Log.e(">>>>GiftDetail", request.toString());
                        return chain.proceed(request);
                    }
                })
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(OkHttpUtil.getOkHttpClient(this))
                .build();

        File file = new File(path);
        // The picture goes as a multipart part named "file" with type image/jpg, next to a type
        // part whose value is "img".
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpg"), file);

        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), fileBody);

        RequestBody type = RequestBody.create(MediaType.parse("multipart/form-data"), "img");

        ApiService.upload getPostUploadFile = retrofit.create(ApiService.upload.class);
        Call<CreateOrderModel> call = getPostUploadFile.get(type, filePart);
        call.enqueue(new retrofit2.Callback<CreateOrderModel>() {
            @Override
            public void onResponse(Call<CreateOrderModel> call, retrofit2.Response<CreateOrderModel> response) {
                Log.e(">>>>upload", new Gson().toJson(response.body()));
                // A stored picture continues to addAppeal with getData() as the image URL; otherwise
                // the progress ends with the server's message, if any.
                if (response.body() != null && response.body().getCode() == 10000) {
                    addAppeal(response.body().getData());
                } else {
                    hideProgressMum();
                    if (response.body() != null) ToastTools.showShort(AppealQuestionActivity.this, response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<CreateOrderModel> call, Throwable t) {
                // A network failure ends the progress and shows a retry message; filePath is kept,
                // so the next submit uploads the same file again.
                t.printStackTrace();
                hideProgressMum();
                ToastTools.showShort(AppealQuestionActivity.this, "上传失败，稍后重试");
            }
        });
    }

    /**
     * 申诉提交
     */
    private void addAppeal(String url) {
        // A null or empty address becomes the empty string before it is sent.
        if (TextUtils.isEmpty(url)) {
            url = "";
        }
        OkHttpClient client = new OkHttpClient.Builder()
                .connectionPool(new ConnectionPool(5, 1, TimeUnit.SECONDS))
                .addInterceptor(new Interceptor() {//应用拦截器
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain
                                .request()
                                .newBuilder()
                                .addHeader("ABTOKEN", AppUtils.getToken(AppealQuestionActivity.this))
                                .build();

                        Log.e(">>>>", request.toString());
                        return chain.proceed(request);
                    }
                })
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(OkHttpUtil.getOkHttpClient(this))
                .build();

        ApiService.addAppeal addAppeal = retrofit.create(ApiService.addAppeal.class);
        // Sends the user id from AppUtils, the order id, the chosen type name, the description
        // text and the picture address, in that order.
        Call<BaseResponse> call = addAppeal.get(AppUtils.getJUserId(this), orderId, questionType, et_desc.getText().toString(), url);

        call.enqueue(new retrofit2.Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, retrofit2.Response<BaseResponse> response) {
                hideProgressMum();
                if (response.body() != null) {
                    // Code 10000 shows the server message and finishes with RESULT_OK for the
                    // caller; any other code shows the message and keeps the form open for another
                    // try.
                    if (response.body().getCode() == 10000) {
                        ToastTools.showLong(AppealQuestionActivity.this, response.body().getMessage());
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ToastTools.showLong(AppealQuestionActivity.this, response.body().getMessage());
                        return;
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // A network failure only hides the progress and shows no message.
                t.printStackTrace();
                hideProgressMum();
            }
        });

    }


}
