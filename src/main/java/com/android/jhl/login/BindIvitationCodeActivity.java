/*
 * Lets a user enter an invite code and sends it to the server to check. When the reply has a
 * status of 1, it opens BindPhoneActivity with the login extras this screen was started with, plus
 * the accepted code. BaseActivity drives setup through initUI, initData and initListener. The
 * layout must be set and the views bound in initUI before the click listener reads et_one and
 * tv_next. The HTTP callbacks show a loading dialog in onStart and close it in onFinish, so the
 * dialog closes after success and failure alike.
 */
package com.android.jhl.login;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TextInputEditText;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.jhl.R;
import com.android.jhl.base.BaseActivity;
import com.android.jhl.common.ACache;
import com.android.jhl.common.LogUtils;
import com.android.jhl.https.HttpUtils;
import com.android.jhl.liwushuo.utils.ToastTools;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class BindIvitationCodeActivity extends BaseActivity {

    @BindView(R.id.et_one)
    TextInputEditText et_one;
    @BindView(R.id.tv_next)
    TextView tv_next;

    private ACache mAcache;
    /**
     * Static handle set in initUI so other code can reach the running screen; it holds whichever
     * instance last ran initUI.
     */
    public static Activity activity;

    @Override
    protected void initUI() {
        setContentView(R.layout.ac_bind_invitation_code);
        // Binding must follow setContentView, because the views are looked up in the layout that
        // was just set.
        ButterKnife.bind(this);
        activity = this;
    }

    @Override
    protected void initData() {
        mAcache = ACache.get(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initListener() {
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty input never reaches the network and only shows a toast asking for the
                // code; whitespace-only text is not empty here and is sent.
                if(!TextUtils.isEmpty(et_one.getText().toString())){
                    RequestParams params = new RequestParams();
                    params.put("inviteCode",et_one.getText().toString());
                    HttpUtils.post("http://api.example/app.php?c=App&a=checkInviteCode", params, new TextHttpResponseHandler() {
                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            // Failure is only logged and the user gets no toast, though onFinish
                            // still closes the dialog.
                            LogUtils.e("BaseActivity","onFailure()--"+responseString);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            closeLoadingDialog();
                        }

                        @Override
                        public void onStart() {
                            super.onStart();
                            showLoadingDialog();
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            try {
                                JSONObject json = new JSONObject(responseString);
                                // optInt returns 0 when status is missing or not a number, so such
                                // replies take the else branch and toast msg, which is empty if
                                // msg is absent.
                                int status = json.optInt("status");
                                String msg = json.optString("msg");
                                if(1==status){
                                    Intent intent = new Intent(BindIvitationCodeActivity.this,BindPhoneActivity.class);
                                    // Each login extra is passed on unchanged, and a missing extra
                                    // is forwarded as null.
                                    intent.putExtra("type",getIntent().getStringExtra("type"));
                                    intent.putExtra("openid",getIntent().getStringExtra("openid"));
                                    intent.putExtra("name",getIntent().getStringExtra("name"));
                                    intent.putExtra("avatar",getIntent().getStringExtra("avatar"));
                                    intent.putExtra("unionid",getIntent().getStringExtra("unionid"));
                                    // The field is read again when the reply arrives, so an edit
                                    // made while the request ran is what gets forwarded.
                                    intent.putExtra("inviteCode",et_one.getText().toString());
                                    startActivity(intent);
                                    // Finishing removes this screen, so pressing back on the phone
                                    // step does not return here.
                                    finish();
                                }else{
                                    ToastTools.showLong(BindIvitationCodeActivity.this,msg);
                                }
                            } catch (JSONException e) {
                                // A reply that is not valid JSON lands here and shows a generic
                                // retry toast.
                                e.printStackTrace();
                                ToastTools.showLong(BindIvitationCodeActivity.this, "请求失败，稍后重试");
                            }
                        }
                    });
                }else{
                    ToastTools.showLong(BindIvitationCodeActivity.this,"请输入邀请码");
                }

            }
        });
    }
    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        // Closes the screen when the back view is clicked; any other id does nothing.
        if(view.getId() == R.id.back){
            finish();
        }
    }

    /**
     * Overrides onBack with an empty body, so back navigation from the layout goes through
     * onViewClicked instead.
     */
    @Override
    public void onBack(View view) {
    }
}
