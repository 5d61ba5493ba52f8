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

    public final AuthDialog listener;

    /**
     * 预登陆回调
     *
     * @param callback 回调
     */
    public PreVerifyCallback(AuthDialog callback) {
        this.listener = callback;
    }

    /**
     * The progress indicator is dismissed before the result is handed on, and the result is stored
     * in the shared context only after handleAuthResult returns.
     */
    @Override
    public final void onSuccess(OperatorAuthResult data) {
        LoadingDialog.dismissProgress();
        listener.handleAuthResult(data);
        VerifyContext.getInstance().preVerifyResult = data;
        VerifyCore.getInstance().sendLogMessage("preVerify", false, null, null);
    }

    /**
     * 预登陆失败回调
     * 日志上报
     */
    @Override
    public final void onError(VerifyException error) {
        // On failure the token callback is optional; when it is null the error is only logged, but
        // the dialog is always dismissed.
        LoadingDialog.dismissProgress();
        Callback<AccessTokenResult> tokenCallback = listener.tokenCallback;
        if (null != tokenCallback) {
            tokenCallback.onError(error);
        }
        listener.dismiss();
        VerifyCore.getInstance().sendLogMessage("preVerify", true, CommonUtils.getErrorCode(error), CommonUtils.getErrorText(error));
    }
}
