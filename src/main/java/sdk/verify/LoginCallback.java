package sdk.verify;

import sdk.LoginResultCallback;
import sdk.error.VerifyException;
import f.j.c.model.AccessTokenResult;

public final class LoginCallback implements Callback<AccessTokenResult> {

    public final VerifyImpl impl;
    public final LoginResultCallback listener;

    public LoginCallback(VerifyImpl verifyImpl, LoginResultCallback listener) {
        impl = verifyImpl;
        this.listener = listener;
    }

    /**
     * loginInProgress is reset before dispatch, so a listener may start a new login straight away.
     */
    @Override
    public void onError(VerifyException error) {
        impl.loginInProgress = false;

        // These two codes are routed to their own listener methods instead of onFailure; a null
        // error falls through to onFailure.
        if (error != null && error.code == 6119999) {
            listener.onOtherLogin();
            return;
        } else if (error != null && error.code == 6119998) {
            listener.onUserCanceled();
            return;
        }
        listener.onFailure(error);
    }

    @Override
    public void onSuccess(AccessTokenResult data) {
        impl.loginInProgress = false;
        listener.onComplete(data);
    }
}
