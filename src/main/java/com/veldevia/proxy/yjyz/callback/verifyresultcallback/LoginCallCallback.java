/*
 * Each method stores one handler in its matching public field, and calling it again replaces the
 * earlier one. Nothing is checked, so passing null clears a handler and any handler never set
 * stays null. LoginCallbackWrapper later copies all five fields.
 */
package com.veldevia.proxy.yjyz.callback.verifyresultcallback;

import com.veldevia.proxy.yjyz.callback.oauthactivityeventcallback.AuthActivityOtherCallback;
import com.veldevia.proxy.yjyz.callback.resultcallback.ErrorCallback;

/**
 * Collects the app's handlers for one openAuth call.
 */
public class LoginCallCallback {
    public OtherLoginCallback otherLogin;
    public CancelCallback cancel;
    public CompleteCallback complete;
    public ErrorCallback error;
    public AuthActivityOtherCallback authActivityOther;

    public void onOtherLogin(OtherLoginCallback callback) {
        otherLogin = callback;
    }

    public void onCancel(CancelCallback callback) {
        cancel = callback;
    }

    public void onComplete(CompleteCallback callback) {
        complete = callback;
    }

    public void onError(ErrorCallback callback) {
        error = callback;
    }

    /**
     * Stores the event-code handler in the same way as the four on-methods, despite its different
     * name.
     */
    public void authActivityOtherCallback(AuthActivityOtherCallback callback) {
        authActivityOther = callback;
    }
}
