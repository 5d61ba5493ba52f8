package com.veldevia.proxy.yjyz.callback.verifyresultcallback;

/**
 * Registered through LoginCallCallback.onOtherLogin; takes no arguments.
 */
public interface OtherLoginCallback {
    void handle();
}
