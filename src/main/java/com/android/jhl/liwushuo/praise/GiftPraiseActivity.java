package com.android.jhl.liwushuo.praise;

import android.app.Activity;

/**
 * 好评晒图（由 issue 9 写成；这里只是让订单行对它的引用能编译）
 */
public class GiftPraiseActivity extends Activity {
}
