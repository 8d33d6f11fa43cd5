package com.android.jhl.liwushuo.question;

import android.app.Activity;

/**
 * 申诉详情（由 issue 9 写成；这里只是让订单行对它的引用能编译）
 */
public class AppealQuestionListActivity extends Activity {
}
