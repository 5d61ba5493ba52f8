// Stand-in for the unserved China Unicom (CUCC) one-key-login SDK: only the members the app calls.
package com.sdk.base.api;

public interface CallBack<T> {
    void onSuccess(int code, String msg, int status, T response, String seq);

    void onFailed(int code, int status, String msg, String seq);
}
