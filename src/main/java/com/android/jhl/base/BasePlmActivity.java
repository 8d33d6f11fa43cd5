package com.android.jhl.base;

/**
 * 带标题栏 navigationBar 的页面（与 BaseLwsActivity 相同）
 */
public class BasePlmActivity extends BaseLwsActivity {
}
