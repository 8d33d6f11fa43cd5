/*
 * Passes the title 个人资料 to TitlePageActivity and adds nothing else.
 */
package com.android.jhl.my;

import com.android.jhl.base.TitlePageActivity;

/**
 * 个人资料
 */
public class MyInformationActivity extends TitlePageActivity {

    public MyInformationActivity() {
        super("个人资料");
    }
}
