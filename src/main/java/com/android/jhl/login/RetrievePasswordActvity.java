package com.android.jhl.login;

import com.android.jhl.base.TitlePageActivity;

public class RetrievePasswordActvity extends TitlePageActivity {

    public RetrievePasswordActvity() {
        super("找回密码");
    }
}
