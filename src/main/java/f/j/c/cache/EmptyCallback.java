/*
 * A callback that ignores both success and error.
 */
package f.j.c.cache;

import sdk.error.VerifyException;
import sdk.verify.Callback;

public final class EmptyCallback implements Callback {
    @Override
    public final void onError(VerifyException e) {
    }

    @Override
    public final void onSuccess(Object obj) {
    }
}
