/*
 * Finishes a prefetch. The result is stored in VerifyContext before the caller's callback runs, so
 * the caller can already read it there. The outcome is then logged remotely as a success or a
 * failure.
 */
package sdk.verify.onekey;

import sdk.verify.Callback;
import sdk.verify.VerifyContext;
import sdk.verify.VerifyCore;
import sdk.error.VerifyException;
import f.j.c.model.OperatorAuthResult;
import app.util.CommonUtils;

public final class PreVerifyDoneCallback implements Callback {
    public final Callback callback;

    public PreVerifyDoneCallback(OneKeyController controller, Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object result) {
        OperatorAuthResult preResult = (OperatorAuthResult) result;
        VerifyContext.getInstance().preVerifyResult = preResult;
        callback.onSuccess(preResult);
        VerifyCore.getInstance().sendLogMessage("preVerify", false, null, null);
    }

    @Override
    public final void onError(VerifyException e) {
        callback.onError(e);
        // Failures are logged after the caller has been told, with the code and text taken from
        // the exception.
        VerifyCore.getInstance().sendLogMessage("preVerify", true, CommonUtils.getErrorCode(e), CommonUtils.getErrorText(e));
    }
}
