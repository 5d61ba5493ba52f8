/*
 * Handles the outcome of pre-verification for one AuthDialog. On success it hides the loading
 * dialog, hands the result to the dialog, stores it in VerifyContext and logs success. On failure
 * it hides the loading dialog, forwards the error to the dialog's token callback when one is set,
 * dismisses the dialog and logs the error code and text.
 */
package auth.cmcc.onekey.preverify;

import app.util.CommonUtils;
import f.j.c.dialog.LoadingDialog;
import f.j.c.model.AccessTokenResult;
import f.j.c.model.OperatorAuthResult;

import sdk.error.VerifyException;
import sdk.verify.Callback;
import sdk.verify.VerifyContext;
import sdk.verify.VerifyCore;

/**
 * @Description : 预登陆回调监听
 */
public final class PreVerifyCallback implements Callback<OperatorAuthResult> {

    public final AuthDialog dialog;

    /**
     * 预登陆回调
     *
     * @param dialog 授权页
     */
    public PreVerifyCallback(AuthDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onSuccess(OperatorAuthResult data) {
        LoadingDialog.dismissProgress();
        dialog.handleAuthResult(data);
        VerifyContext.getInstance().preVerifyResult = data;
        VerifyCore.getInstance().sendLogMessage("preVerify", false, null, null);
    }

    /**
     * 预登陆失败回调
     * 日志上报
     */
    @Override
    public final void onError(VerifyException error) {
        LoadingDialog.dismissProgress();
        Callback<AccessTokenResult> tokenCallback = dialog.tokenCallback;
        // With no token callback set, the error only reaches the log.
        if (null != tokenCallback) {
            tokenCallback.onError(error);
        }
        dialog.dismiss();
        VerifyCore.getInstance().sendLogMessage("preVerify", true, CommonUtils.getErrorCode(error), CommonUtils.getErrorText(error));
    }
}
