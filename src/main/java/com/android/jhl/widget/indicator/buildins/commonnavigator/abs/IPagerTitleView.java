/*
 * The state switches CommonNavigator calls on each title whenever a page is selected.
 */
package com.android.jhl.widget.indicator.buildins.commonnavigator.abs;

/**
 * 导航条中的一个标题（一个 View）
 */
public interface IPagerTitleView {

    void onSelected();

    void onDeselected();
}
