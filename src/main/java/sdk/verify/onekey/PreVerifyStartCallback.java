/*
 * First stage of a prefetch: once an implementation has been prepared, it starts preVerify with
 * PreVerifyDoneCallback. A preparation failure is passed on and logged under preVerify.
 */
package sdk.verify.onekey;

import sdk.verify.Callback;
import sdk.verify.VerifyCore;
import sdk.error.VerifyException;
import app.util.CommonUtils;

public final class PreVerifyStartCallback implements Callback {
    public final Callback callback;
    public final OneKeyController controller;

    public PreVerifyStartCallback(OneKeyController controller, Callback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object result) {
        ((OneKeyImpl) result).preVerify(new PreVerifyDoneCallback(controller, callback));
    }

    @Override
    public final void onError(VerifyException e) {
        // The caller hears of the error before the log message is sent.
        callback.onError(e);
        VerifyCore.getInstance().sendLogMessage("preVerify", true, CommonUtils.getErrorCode(e), CommonUtils.getErrorText(e));
    }
}
