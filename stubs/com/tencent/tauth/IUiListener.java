// Stand-in for the QQ open SDK (com.tencent.tauth), which no registry here serves.
// Result of a QQ request (share, login).
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
