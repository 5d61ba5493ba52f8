/*
 * Turns the operator's token answer into an OperatorTokenResult and reports it to the Callback,
 * either as an AccessTokenResult or as a VerifyException chosen by result code. Success needs both
 * a successful operator result and a non-empty token from CacheStore. After reporting, the
 * controller is closed or left open depending on its autoFinish or otherLoginAutoFinish flag.
 */
package auth.cmcc.onekey;

import android.text.TextUtils;

import com.cmic.sso.sdk.auth.TokenListener;

import f.j.c.cache.CacheStore;
import f.j.c.model.AccessTokenResult;
import sdk.verify.core.model.OperatorResult;
import f.j.c.model.OperatorTokenResult;

import sdk.error.AuthErrorCode;
import sdk.error.VerifyException;
import sdk.log.Logger;
import sdk.verify.Callback;
import sdk.verify.UiCache;

import org.json.JSONObject;

/**
 * @Description : 移动一键登录获取token回调（运营商）
 */
public final class AccessTokenListener implements TokenListener {

    public final OneKeyLoginController controller;
    public final Callback callback;

    public AccessTokenListener(OneKeyLoginController controller, Callback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    /**
     * token回调
     *
     * @param code       the operator's result code
     * @param jsonObject the JSON answer
     */
    @Override
    public final void onGetTokenComplete(int code, JSONObject jsonObject) {
        Logger.LoggerHolder.instance.debug("[AldaVio][%s][%s] ==>%s", "CmccOneKeyImpl", "doGetAccessToken",
                "Obtain access token complete. \ni: " + code
                        + "\njsonObject: " + (jsonObject == null ? null : jsonObject.toString()));
        // Cleared before the result is examined, so it happens on success and on every error
        // alike.
        UiCache.getInstance().clear();
        OperatorResult operatorTokenResult = new OperatorTokenResult(code, jsonObject);

        // If this cached token is empty, even a successful operator result goes to the error
        // branch.
        String authCode = CacheStore.getToken();
        if (operatorTokenResult.isResultSuccess && !TextUtils.isEmpty(authCode)) {
            // Pairs the operator's token with the cached token and tags the result with "CMCC".
            AccessTokenResult data = new AccessTokenResult(operatorTokenResult.token, authCode, "CMCC");
            callback.onSuccess(data);
            // Finishing comes after onSuccess, so the callback runs before the controller closes.
            if (controller.autoFinish) {
                controller.finish();
            }
        } else {
            // The error branch switches on resultCode, not on the code passed in.
            final int resultCode = operatorTokenResult.resultCode;
            switch (resultCode) {
                // 200020 (the user left the page) is reported as a cancel.
                case 200020:
                    callback.onError(new VerifyException(6119998, "User cancel grant"));
                    break;
                // 200060 is reported as error 6119999 and closes the dialog only when
                // otherLoginAutoFinish is set, independent of autoFinish.
                case 200060:
                    callback.onError(new VerifyException(6119999, "User request other login"));
                    if (controller.otherLoginAutoFinish) {
                        controller.finish();
                    }
                    break;
                default:
                    // Every other code ends here, including a successful operator result whose
                    // cached token was empty; the operator's description becomes the exception's
                    // cause.
                    callback.onError(new VerifyException(AuthErrorCode.C_ONE_KEY_OBTAIN_OPERATOR_ACCESS_TOKEN_ERR, new Throwable(operatorTokenResult.description)));
                    if (controller.autoFinish) {
                        controller.finish();
                    }
                    break;
            }
        }
    }
}
