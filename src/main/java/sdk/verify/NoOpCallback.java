/*
 * Discards both results; VerifyImpl passes it when only the side effects of loading the config
 * matter.
 */
package sdk.verify;

import sdk.error.VerifyException;

public final class NoOpCallback implements Callback {

    public NoOpCallback(VerifyImpl verifyImpl) {
    }

    @Override
    public void onError(VerifyException error) {
    }

    @Override
    public void onSuccess(Object data) {
    }

}
