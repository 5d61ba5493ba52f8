/*
 * Finishes a verify call: the token goes to the caller, the stored prefetch result is cleared, and
 * the outcome is logged.
 */
package sdk.verify.onekey;

import sdk.verify.Callback;
import sdk.verify.VerifyContext;
import sdk.verify.VerifyCore;
import sdk.error.VerifyException;
import f.j.c.model.AccessTokenResult;
import app.util.CommonUtils;

public final class VerifyDoneCallback implements Callback {
    public final Callback          callback;
    public final OneKeyController controller;

    public VerifyDoneCallback(OneKeyController controller, Callback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object result) {
        // The caller is notified before the prefetch result is cleared.
        callback.onSuccess((AccessTokenResult) result);
        VerifyContext.getInstance().preVerifyResult = null;
        VerifyCore.getInstance().sendLogMessage("verify", false, null, null);
    }

    @Override
    public final void onError(VerifyException e) {
        callback.onError(e);
        // On failure, the prefetch result survives only when retainResult is true and the error
        // code is 6119998 or 6119999. Any other code clears it below and is logged.
        if (!controller.retainResult) {
            VerifyContext.getInstance().preVerifyResult = null;
        }
        if (e != null && (e.code == 6119998 || e.code == 6119999)) { // 不需要上传日志
            return;
        }
        VerifyContext.getInstance().preVerifyResult = null;
        VerifyCore.getInstance().sendLogMessage("verify", true, CommonUtils.getErrorCode(e), CommonUtils.getErrorText(e));
    }
}
