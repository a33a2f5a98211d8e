/*
 * Stand-in for the QQ Open SDK (com.tencent.tauth), which no registry serves: receives the answer
 * of a QQ login, share or user-info request.
 */
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
