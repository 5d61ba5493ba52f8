/*
 * Receives the outcome of an async step: either a result or a VerifyException.
 */
package sdk.verify;

import sdk.error.VerifyException;

public interface Callback<T> {
    void onSuccess(T result);

    void onError(VerifyException exception);
}
