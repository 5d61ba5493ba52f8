package sdk.verify;

import app.aldavio.ResultCallback2;
import sdk.error.VerifyException;

public final class TokenCallback implements Callback<String> {

    public final ResultCallback2 callback;

    /**
     * The VerifyImpl argument is accepted but not stored.
     */
    public TokenCallback(VerifyImpl verifyImpl, ResultCallback2 callback) {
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
