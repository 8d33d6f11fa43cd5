package com.android.jhl.login;

import com.android.jhl.base.TitlePageActivity;

public class RegisterActivity extends TitlePageActivity {

    public RegisterActivity() {
        super("注册");
    }
}
