package com.veldevia.proxy.yjyz.callback;

import com.veldevia.proxy.yjyz.callback.verifyresultcallback.LoginCallCallback;

/**
 * The app's side of openAuth: registers its handlers on the given callback set.
 */
public interface LoginResultCallback {
    /**
     * Handlers left unregistered stay null when read through LoginCallbackWrapper.
     */
    void register(LoginCallCallback callback);
}
