/*
 * Turns a dialog result into events for a login view. An error runs the configured cancel handler.
 * A success runs the exit handler and then leaves the login through exitLogin.
 */
package f.j.c.dialog;

import com.prileLix.srsZKR.srs0hf.widget.LoginContentView;

import app.aldavio.SdkInitializer;
import sdk.verify.Callback;
import sdk.error.VerifyException;

public final class ErrorCallbackHandler implements Callback {
    public final LoginContentView session;

    public ErrorCallbackHandler(LoginContentView view) {
        this.session = view;
    }

    @Override
    public final void onError(VerifyException e) {
        // The config and its handler may each be null, and a missing one is skipped.
        SdkInitializer.SdkConfig sdkConfig = session.config;
        if (sdkConfig != null) {
            SdkInitializer.CancelHandler cancelHandler = sdkConfig.cancelHandler;
            if (cancelHandler != null) {
                cancelHandler.handle();
            }
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        SdkInitializer.SdkConfig sdkConfig = session.config;
        if (sdkConfig != null) {
            SdkInitializer.ExitHandler exitHandler = sdkConfig.exitHandler;
            if (exitHandler != null) {
                exitHandler.handle();
            }
        }
        // Runs even when no config or exit handler is set, so every success ends the login.
        session.exitLogin();
    }
}
