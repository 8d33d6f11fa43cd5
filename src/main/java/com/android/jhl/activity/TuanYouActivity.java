/*
 * Passes the title "团油" to the TitlePageActivity constructor; everything else comes from that base
 * class.
 */
package com.android.jhl.activity;

import com.android.jhl.base.TitlePageActivity;

/**
 * 团油
 */
public class TuanYouActivity extends TitlePageActivity {

    public TuanYouActivity() {
        super("团油");
    }
}
