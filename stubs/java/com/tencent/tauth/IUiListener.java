// Replaces com.tencent.tauth.IUiListener (Tencent QQ connect SDK): hears how a QQ request ended.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError uiError);

    void onCancel();
}
