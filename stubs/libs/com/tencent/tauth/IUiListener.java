// Stand-in for the QQ Connect SDK (not served): result listener of QQ requests.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
