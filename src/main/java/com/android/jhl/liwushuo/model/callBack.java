/*
 * Single-method callback that hands one string result back to its caller.
 */
package com.android.jhl.liwushuo.model;

/**
 * 返回一个字符串结果（对话框的选择等）
 */
public interface callBack {
    void onClick(String t);
}
