/*
 * Shows the stored user's team: three counters and a paged list of members filtered by one of
 * three radio tabs. The uid read from SPUtils is posted with each request. The statistics call
 * fills txt_one, txt_one2 and txt_one3, and the list call adds pages into teamList, which
 * TeamAdapter displays. Paging state is held in pageNo1, the next page to request, and
 * pageNoTotal, the page count last reported by the server. Switching tabs resets pageNo1 and
 * changes type, and a list reply is applied only if type is unchanged since its request.
 */
package com.android.jhl.liwushuo.team;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.jhl.CaiNiaoApplication;
import com.android.jhl.R;
import com.android.jhl.base.BaseActivity;
import com.android.jhl.bean.TeamNewModel;
import com.android.jhl.common.SPUtils;
import com.android.jhl.https.HttpUtils;
import com.android.jhl.my.MyShareUrlActivity;
import com.android.jhl.widget.CaiNiaoRadioGroup;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MyTeamActivity extends BaseActivity {

    @BindView(R.id.a_type)
    RadioButton a_type;
    @BindView(R.id.b_type)
    RadioButton b_type;
    @BindView(R.id.c_type)
    RadioButton c_type;
    @BindView(R.id.rg)
    CaiNiaoRadioGroup rg;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.txt_one)
    TextView txt_one;
    @BindView(R.id.txt_one2)
    TextView txt_one2;
    @BindView(R.id.txt_one3)
    TextView txt_one3;
    /**
     * Next page to request, starting at 1. It advances only after a status-1 reply and is reset to
     * 1 on a tab change; a value of 1 makes the next reply replace the list rather than append to
     * it.
     */
    private int pageNo1 = 1;
    /**
     * Page count taken from getCount of the latest status-1 list reply; load-more compares pageNo1
     * against it.
     */
    private int pageNoTotal = 1;
    /**
     * Backing list handed to TeamAdapter; it is changed in place so the adapter keeps showing the
     * same instance.
     */
    private ArrayList<TeamNewModel.ResultBean> teamList = new ArrayList<>();
    private TeamAdapter teamAdapter;
    /**
     * List filter sent as the type parameter; the tabs set it to 3, 1 or 2, and the initial 1 is
     * the value the b_type tab also sets.
     */
    String type = "1";


    @Override
    protected void initUI() {
        setContentView(R.layout.activity_team_incomm_2);
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.base_toolbar_color)    //顶部bar颜色
                .statusBarDarkFont(false)
                .init();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        teamAdapter = new TeamAdapter(teamList);
        recyclerView.setAdapter(teamAdapter);

        // Load-more asks for pageNo1 while it does not exceed pageNoTotal. For example, with a
        // count of 3, pages 2 and 3 are fetched, after which pageNo1 is 4 and the footer is ended
        // with loadMoreEnd.
        teamAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pageNo1 already points at the next page after each successful load
                if (pageNoTotal >= pageNo1) {
                    getTeamList();
                } else {
                    teamAdapter.loadMoreEnd(true);
                }
            }
        }, recyclerView);

        findViewById(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyTeamActivity.this, MyShareUrlActivity.class));
            }
        });

        // Two requests start here: getData posts the statistics request, and getTeamList loads
        // page 1 of the current type.
        getData();

        getTeamList();
    }


    /**
     * Posts the statistics request and, on status 1, copies teamCount, stairCount and
     * todayTeamCount from result into the three text views. An HTTP failure or a JSON error leaves
     * the views unchanged.
     */
    @Override
    protected void initData() {
        RequestParams params = new RequestParams();
        params.add("uid", SPUtils.getStringData(this, "uid", ""));
        HttpUtils.post("http://shop-api.example/app.php?c=App&a=myTeamStatistics", params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    JSONObject ob = new JSONObject(responseString);
                    Log.e(">>>", responseString + ">>>");

                    if (ob.getInt("status") == 1) {
                        JSONObject jsonObject = new JSONObject(responseString).getJSONObject("result");
                        txt_one.setText(jsonObject.getString("teamCount"));
                        txt_one2.setText(jsonObject.getString("stairCount"));
                        txt_one3.setText(jsonObject.getString("todayTeamCount"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }
        });
    }

    /**
     * Posts the statistics request with a loading dialog. On any status other than 1, the server
     * msg is shown as a toast, and the activity finishes if msg matches the fixed text compared
     * below.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        String uid = SPUtils.getStringData(this, "uid", "");
        params.add("uid", uid);
        String token = SPUtils.getStringData(CaiNiaoApplication.getAppContext(), "token", "");
        HttpUtils.post("http://shop-api.example/app.php?c=App&a=myTeamStatistics", params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.e(">>>", responseString + ">>>");
            }

            @Override
            public void onStart() {
                super.onStart();
                showLoadingDialog();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                closeLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    JSONObject ob = new JSONObject(responseString);
                    Log.e(">>>", responseString + ">>>");

                    if (ob.getInt("status") == 1) {
                        JSONObject jsonObject = new JSONObject(responseString).getJSONObject("result");

                    } else {
                        showToast(ob.getString("msg"));
                        // Only this exact server message closes the screen; other non-1 statuses
                        // leave it open after the toast.
                        if ("用户不存在".equals(ob.getString("msg"))) {
                            finish();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Requests one page of 20 rows for the current type and pageNo1. The outcome drives the
     * adapter's load-more footer: loadMoreFail on HTTP failure, loadMoreComplete while more pages
     * remain, and loadMoreEnd once none do.
     */
    private void getTeamList() {
        RequestParams params = new RequestParams();
        params.add("uid", SPUtils.getStringData(this, "uid", ""));
        params.add("type", type);
        params.add("page", pageNo1 + "");
        params.add("listRows", "20");
        // Captures the type at request time so that a reply arriving after a tab switch can be
        // recognised.
        final String requested = type;
        HttpUtils.post("http://shop-api.example/app.php?c=App&a=myTeamList", params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                teamAdapter.loadMoreFail();
            }

            @Override
            public void onStart() {
                super.onStart();
                showLoadingDialog();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                closeLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // Drops a stale reply. If the tab changed while this request was in flight, its
                // rows belong to another type, and pageNo1 is left alone for the newer request.
                if (!requested.equals(type)) return;
                try {

                    TeamNewModel teamModel = new Gson().fromJson(responseString, TeamNewModel.class);
                    if (teamModel.getStatus() == 1) {
                        // Page 1 replaces the list, which is how a tab switch clears the old
                        // type's rows.
                        if (pageNo1 == 1) {
                            teamList.clear();
                            teamList.addAll(teamModel.getResult());
                            teamAdapter.loadMoreComplete();
                        } else {
                            teamList.addAll(teamModel.getResult());
                            // pageNo1 still holds the page just loaded. With a count of 3, page 3
                            // completes normally, and the next load-more sees pageNo1 as 4 and
                            // ends.
                            if (teamModel.getCount() >= pageNo1) {
                                teamAdapter.loadMoreComplete();
                            } else {
                                teamAdapter.loadMoreEnd(true);
                            }
                        }
                        // Fewer than 10 rows in total means no further loading is offered, even
                        // after loadMoreComplete above.
                        if (teamAdapter.getData().size() < 10) {
                            teamAdapter.loadMoreEnd(true);
                        }
                        // The page advances only on a status-1 reply, so a failed or rejected page
                        // is requested again on the next load-more.
                        pageNo1 = pageNo1 + 1;
                        pageNoTotal = teamModel.getCount();
                        teamAdapter.notifyDataSetChanged();
                        // The empty view is set when nothing is displayed after the update, and
                        // also in the non-1 branch when no rows are shown.
                        if (teamAdapter.getData().size() == 0) {
                            teamAdapter.setEmptyView(LayoutInflater.from(MyTeamActivity.this).inflate(R.layout.view_list_empty, null));
                        }
                    } else {
                        if (teamAdapter.getData().size() == 0) {
                            teamAdapter.setEmptyView(LayoutInflater.from(MyTeamActivity.this).inflate(R.layout.view_list_empty, null));
                        }
                    }

                } catch (Exception e)

                {
                    // Any parse error, including a null result list passed to addAll, is only
                    // printed.
                    e.printStackTrace();
                }


            }
        });
    }

    @Override
    protected void initListener() {
        // Each tab resets pageNo1 to 1 before requesting, so the reply replaces teamList; a_type
        // maps to 3, b_type to 1 and c_type to 2.
        rg.setOnCheckedChangeListener(new CaiNiaoRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CaiNiaoRadioGroup group, int checkedId) {
                if (checkedId == R.id.a_type) {

                    pageNo1 = 1;
                    type = "3";
                    getTeamList();
                } else if (checkedId == R.id.b_type) {
                    pageNo1 = 1;
                    type = "1";
                    getTeamList();
                } else if (checkedId == R.id.c_type) {
                    pageNo1 = 1;
                    type = "2";
                    getTeamList();
                }
            }
        });
    }


    /**
     * Back control: tv_left closes the activity.
     */
    @OnClick({R.id.tv_left})
    public void onViewClicked(
            View view
    ) {
        int i = view.getId();
        if (i == R.id.tv_left) {
            finish();

        }
    }
}
