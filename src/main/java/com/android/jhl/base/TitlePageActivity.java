/*
 * Fills a title-bar page from its Intent: the "title" extra, or the subclass's default when it is
 * missing or empty, and an optional "url" extra loaded into a JavaScript-enabled WebView.
 * Subclasses pass their default through the protected constructor and can put text below the bar
 * with showText.
 */
package com.android.jhl.base;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.android.jhl.R;

/**
 * 只有标题栏（返回 + 标题）的页面。标题取 Intent 的 "title"，没有时用子类给的标题；
 * 有 "url" 时在页面的 WebView 中打开。
 */
public class TitlePageActivity extends BaseActivity {

    private final String defaultTitle;

    /** 只打开 Intent 给的网页和标题（AppUtils.toNomalH5Activity） */
    public TitlePageActivity() {
        // The system creates activities through this public no-arg constructor, so the default
        // title here is empty.
        this("");
    }

    protected TitlePageActivity(String defaultTitle) {
        this.defaultTitle = defaultTitle;
    }

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_title_page);
    }

    @Override
    protected void initData() {
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.tv_title)).setText(TextUtils.isEmpty(title) ? defaultTitle : title);
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            WebView webView = findViewById(R.id.web_view);
            webView.setVisibility(View.VISIBLE);
            webView.getSettings().setJavaScriptEnabled(true);
            // A plain WebViewClient keeps followed links inside this WebView instead of handing
            // them to a browser.
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl(url);
        }
    }

    @Override
    protected void initListener() {
    }

    /** 在标题栏下显示页面收到的内容 */
    protected void showText(CharSequence text) {
        TextView content = findViewById(R.id.tv_content);
        content.setText(text);
        content.setVisibility(View.VISIBLE);
    }
}
