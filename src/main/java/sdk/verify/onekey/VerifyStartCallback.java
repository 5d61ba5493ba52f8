/*
 * First stage of verify: the prepared implementation's verify runs with VerifyDoneCallback. A
 * preparation failure is passed to the caller and logged under verify.
 */
package sdk.verify.onekey;

import sdk.verify.Callback;
import sdk.verify.VerifyCore;
import sdk.error.VerifyException;
import app.util.CommonUtils;

public final class VerifyStartCallback implements Callback {
    public final Callback callback;
    public final OneKeyController controller;

    public VerifyStartCallback(OneKeyController controller, Callback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object result) {
        ((OneKeyImpl) result).verify(new VerifyDoneCallback(controller, callback));
    }

    @Override
    public final void onError(VerifyException e) {
        // Here the stored prefetch result is left as it is, unlike most failures inside
        // VerifyDoneCallback.
        callback.onError(e);
        VerifyCore.getInstance().sendLogMessage("verify", true, CommonUtils.getErrorCode(e), CommonUtils.getErrorText(e));
    }
}
