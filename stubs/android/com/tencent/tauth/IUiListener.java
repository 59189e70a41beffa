// Stand-in for the QQ SDK's IUiListener (not served): hears how a QQ sign-in, user-info request or share ended.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();

    void onWarning(int code);
}
