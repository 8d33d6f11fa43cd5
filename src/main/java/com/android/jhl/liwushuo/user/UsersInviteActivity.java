/*
 * Page that passes 推广福利 to TitlePageActivity as its title.
 */
package com.android.jhl.liwushuo.user;

import com.android.jhl.base.TitlePageActivity;

/**
 * 推广福利
 */
public class UsersInviteActivity extends TitlePageActivity {

    public UsersInviteActivity() {
        super("推广福利");
    }
}
