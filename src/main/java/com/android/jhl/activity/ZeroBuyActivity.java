/*
 * Passes the title "0元购" to the TitlePageActivity constructor; everything else comes from that
 * base class.
 */
package com.android.jhl.activity;

import com.android.jhl.base.TitlePageActivity;

/**
 * 0元购
 */
public class ZeroBuyActivity extends TitlePageActivity {

    public ZeroBuyActivity() {
        super("0元购");
    }
}
