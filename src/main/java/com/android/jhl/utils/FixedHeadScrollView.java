/*
 * A plain ScrollView that also declares the callback type, sendDistanceY, for handing a vertical
 * scroll distance to listeners.
 */
package com.android.jhl.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 个人中心的滚动容器；监听者收到内容滚动的距离
 */
public class FixedHeadScrollView extends ScrollView {

    public interface FixedHeadScrollViewListener {
        void sendDistanceY(int y);
    }

    public FixedHeadScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
