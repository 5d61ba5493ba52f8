/*
 * Generic callback that reports either a VerifyException failure or a completed result of type T.
 */
package app.aldavio;

import sdk.error.VerifyException;

public abstract class ResultCallback<T> {
	public abstract void onFailure(VerifyException verifyException);

	public abstract void onComplete(T data);
}
