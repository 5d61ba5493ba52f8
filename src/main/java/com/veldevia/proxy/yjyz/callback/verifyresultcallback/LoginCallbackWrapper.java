/*
 * Copies the five handlers from a LoginCallCallback into final fields once, at construction.
 * Setters called on that LoginCallCallback afterwards do not change what the wrapper holds.
 */
package com.veldevia.proxy.yjyz.callback.verifyresultcallback;

import com.veldevia.proxy.yjyz.callback.oauthactivityeventcallback.AuthActivityOtherCallback;
import com.veldevia.proxy.yjyz.callback.resultcallback.ErrorCallback;

/**
 * The registered handlers as read by the login flow; unset ones are null.
 */
public class LoginCallbackWrapper {
    public final OtherLoginCallback otherLogin;
    public final CancelCallback onCancel;
    public final CompleteCallback onComplete;
    public final ErrorCallback onError;
    public final AuthActivityOtherCallback authActivityOtherCallback;

    /**
     * A null callbacks argument throws NullPointerException at the first field read.
     */
    public LoginCallbackWrapper(LoginCallCallback callbacks) {
        otherLogin = callbacks.otherLogin;
        onCancel = callbacks.cancel;
        onComplete = callbacks.complete;
        onError = callbacks.error;
        authActivityOtherCallback = callbacks.authActivityOther;
    }
}
