/*
 * Shows a swipeable full-size gallery of image paths from the intent and saves the current image
 * on request. initData reads "title", "paths" and "position". It builds a pager adapter that
 * creates one ImageView per page and loads it through GlideUtils, then jumps to the start
 * position. The save button uses the pager's current item to pick which path DownloadUtils
 * fetches.
 */
package com.android.jhl.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.jhl.R;
import com.android.jhl.base.BaseActivity;
import com.android.jhl.liwushuo.model.callSuccessful;
import com.android.jhl.liwushuo.utils.DownloadUtils;
import com.android.jhl.liwushuo.utils.GlideUtils;

import java.util.ArrayList;

/**
 * 大图：左右翻看 "paths" 中的图片，从 "position" 那张开始；标题取 "title"；保存按钮把当前这张下载到手机
 */
public class TaskBigImgActivity extends BaseActivity {
    TextView headerTitle;
    TextView headerLeftImg;
    ViewPager bigImgVp;
    Button btn_save;
    private ArrayList<String> paths;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_task_big_img);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        headerTitle.setText(getIntent().getStringExtra("title"));
        paths = getIntent().getStringArrayListExtra("paths");
        // A missing "paths" extra becomes an empty list, so the pager has no pages and the save
        // button returns early.
        if (paths == null) {
            paths = new ArrayList<>();
        }
        bigImgVp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(TaskBigImgActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                GlideUtils.load(TaskBigImgActivity.this, paths.get(position), imageView);
                // The returned view is the page key, which destroyItem casts back to a View and
                // removes from the container.
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // ViewPager clamps the index to the page range, so a "position" past the end lands on the
        // last page.
        bigImgVp.setCurrentItem(getIntent().getIntExtra("position", 0));
    }

    @Override
    protected void initListener() {
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (paths.isEmpty()) {
                    return;
                }
                // Saves the image at the pager's current position and reports the outcome as a
                // toast through callSuccessful.
                DownloadUtils.downPic(TaskBigImgActivity.this, paths.get(bigImgVp.getCurrentItem()), new callSuccessful() {
                    @Override
                    public void onSuccessful(String result) {
                        showToast("已保存到相册");
                    }

                    @Override
                    public void onError(String msg) {
                        showToast("保存失败，请稍后重试");
                    }
                });
            }
        });
    }

    /**
     * Closes this page.
     */
    public void onClick() {
        finish();
    }
}
