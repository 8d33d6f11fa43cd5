/*
 * Two-way callback: onSuccessful carries a result string, onError a message.
 */
package com.android.jhl.liwushuo.model;

/**
 * 下载结果回调（DownloadUtils）：成功时给出保存的文件路径，失败时给出原因
 */
public interface callSuccessful {
    void onSuccessful(String result);

    void onError(String msg);
}
