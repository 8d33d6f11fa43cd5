/*
 * Thin wrappers that load an image URL into an ImageView through Glide, with the request tied to
 * the given context's lifecycle. The three methods differ only in the request options they add.
 */
package com.android.jhl.liwushuo.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 图片加载
 */
public class GlideUtils {

    public static void load(Context context, String url, ImageView imageView) {
        // Uses Glide's default options, including its default disk caching and transition.
        Glide.with(context).load(url).into(imageView);
    }

    /** 不做淡入动画：列表刷新选中状态时图片不闪 */
    public static void loadImg(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).dontAnimate().into(imageView);
    }

    /** 原图和缩放后的图都缓存到磁盘 */
    public static void loadCache(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }
}
