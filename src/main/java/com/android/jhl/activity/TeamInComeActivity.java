/*
 * Shows a team income page with its title and nothing else. initData and initListener are empty
 * and no bound text view is written, so each one shows the text its layout provides. The only
 * action is tv_left, which closes the page.
 */
package com.android.jhl.activity;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.jhl.R;
import com.android.jhl.base.BaseActivity;

/**
 * 团队收入（运营商、合伙人可见）；调用方不传数据，各项显示 "--"
 */
public class TeamInComeActivity extends BaseActivity {
    @BindView(R.id.edt_money)
    TextView edtMoney;
    @BindView(R.id.txt_one)
    TextView txtOne;
    @BindView(R.id.txt_two)
    TextView txtTwo;
    @BindView(R.id.txt_three)
    TextView txtThree;
    @BindView(R.id.txt_four)
    TextView txtFour;
    @BindView(R.id.txt_five)
    TextView txtFive;
    @BindView(R.id.txt_six)
    TextView txtSix;
    @BindView(R.id.txt_seven)
    TextView txtSeven;
    @BindView(R.id.txt_eight)
    TextView txtEight;
    @BindView(R.id.txt_nine)
    TextView txtNine;
    @BindView(R.id.txt_ten)
    TextView txtTen;
    @BindView(R.id.txt_eleven)
    TextView txtEleven;
    @BindView(R.id.txt_twelve)
    TextView txtTwelve;
    @BindView(R.id.txt_thirteen)
    TextView txtThirteen;
    @BindView(R.id.txt_fourteen)
    TextView txtFourteen;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_team_in_come);
        // ButterKnife.bind must come after setContentView, so that the @BindView fields and the
        // @OnClick on tv_left find their views.
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.tv_title)).setText("团队收入");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    @OnClick(R.id.tv_left)
    public void onViewClicked() {
        finish();
    }
}
