/*
 * Switches between three record pages in one container by tabs: each click hides every added page
 * except the chosen one, which is shown or, on its first visit, added, and recolors the tabs in
 * the same pass.
 */
package com.android.jhl.liwushuo.commission;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.jhl.R;
import com.android.jhl.base.BaseLwsActivity;

/**
 * 收支明细：本金明细（type 2）、奖励金明细（type 3）、提现记录三页，第一次显示时才加入
 */
public class AmountDetailActivity extends BaseLwsActivity {

    /**
     * Order matches the tabs array; the first two pages are the same class given types 2 and 3.
     */
    private final Fragment[] pages = {new PrincipalCommissionActivity(2), new PrincipalCommissionActivity(3), new CommissionRecordActivity()};
    private TextView[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amount_detail);
        setTitle("收支明细");
        tabs = new TextView[]{findViewById(R.id.tv_amount_principal), findViewById(R.id.tv_amount_reward), findViewById(R.id.tv_amount_record)};
        for (int i = 0; i < tabs.length; i++) {
            final int page = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(page);
                }
            });
        }
        select(0);
    }

    /**
     * Example: going from page 0 to page 2 for the first time hides page 0, skips page 1 as never
     * added, and adds page 2.
     */
    private void select(int page) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        for (int i = 0; i < pages.length; i++) {
            if (i != page) {
                if (pages[i].isAdded()) {
                    transaction.hide(pages[i]);
                }
            } else if (pages[i].isAdded()) {
                transaction.show(pages[i]);
            } else {
                transaction.add(R.id.fl_amount_page, pages[i]);
            }
            tabs[i].setTextColor(i == page ? Color.parseColor("#FE547B") : Color.parseColor("#858585"));
        }
        // One commit applies all hides and the add or show together.
        transaction.commit();
    }
}
