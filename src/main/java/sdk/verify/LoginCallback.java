package sdk.verify;

import android.os.Handler;
import android.os.Looper;

import sdk.error.VerifyException;
import f.j.c.model.AccessTokenResult;

/**
 * Delivers a login result to the app's listener on the main thread, and first clears the
 * loginInProgress flag on VerifyImpl.
 */
public final class LoginCallback implements Callback<AccessTokenResult> {

    public final VerifyImpl impl;
    public final app.aldavio.LoginCallback listener;

    public LoginCallback(VerifyImpl verifyImpl, app.aldavio.LoginCallback listener) {
        impl = verifyImpl;
        this.listener = listener;
    }

    @Override
    public void onError(VerifyException error) {
        // Called off the main thread, the method reposts itself to the main looper and returns, so
        // the flag and the listener are only touched on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> onError(error));
            return;
        }
        impl.loginInProgress = false;

        // Two error codes get their own listener methods; every other error, including null, goes
        // to onFailure.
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
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> onSuccess(data));
            return;
        }
        impl.loginInProgress = false;
        listener.onComplete(data);
    }
}
