package sdk.verify;

import app.aldavio.ResultCallback;
import sdk.error.VerifyException;

/**
 * Forwards a token result unchanged to the app's ResultCallback. The VerifyImpl argument is not
 * kept, and no thread switch is made.
 */
public final class TokenCallback implements Callback<String> {

    public final ResultCallback callback;

    public TokenCallback(VerifyImpl verifyImpl, ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(VerifyException error) {
        callback.onFailure(error);
    }

    @Override
    public void onSuccess(String data) {
        callback.onComplete(data);
    }

}
