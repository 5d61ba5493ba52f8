/*
 * Maps a dialog result onto the login view's config handlers. Errors run the cancel handler.
 * Successes run the exit handler and then close the page through LoginContentView.exitPage.
 */
package f.j.c.dialog;

import com.prileLix.srsZKR.srs0hf.widget.LoginContentView;

import app.aldavio.SdkInitializer;
import sdk.verify.Callback;
import sdk.error.VerifyException;

public final class SuccessCallbackHandler implements Callback {
    public final LoginContentView session;

    public SuccessCallbackHandler(LoginContentView view) {
        this.session = view;
    }

    @Override
    public final void onError(VerifyException e) {
        // On error nothing happens when the config or its cancel handler is null.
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
        // Called whether or not a config or exit handler exists.
        LoginContentView.exitPage(session);
    }
}
