/*
 * Supplies the navigator's pieces: getTitleView is called for each index from 0 to getCount() - 1,
 * then getIndicator once.
 */
package com.android.jhl.widget.indicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * CommonNavigator 的标题与指示线
 */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
