/*
 * Passes the title 我的消息 to TitlePageActivity and adds nothing else.
 */
package com.android.jhl.my;

import com.android.jhl.base.TitlePageActivity;

/**
 * 我的消息
 */
public class MyMessageActivity extends TitlePageActivity {

    public MyMessageActivity() {
        super("我的消息");
    }
}
