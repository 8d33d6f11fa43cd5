/*
 * Passes the title 邀请好友 to TitlePageActivity and adds nothing else.
 */
package com.android.jhl.my;

import com.android.jhl.base.TitlePageActivity;

public class MyShareUrlActivity extends TitlePageActivity {
    public MyShareUrlActivity() {
        super("邀请好友");
    }
}
