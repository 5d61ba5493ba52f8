/*
 * Starts the one-key login flow. It first refuses carriers switched off by stored flags. It then
 * builds an SDK LoginCallback that turns each outcome into a call on the matching handler of the
 * LoginCallbackWrapper. Finally it launches a VerifyTask on the shared OneKeyController. Failures
 * reach onError as YJYZException values. Shared state lives in AldaVioSdk.verifyImpl, whose
 * loginInProgress flag blocks a second launch while one is running.
 */
package com.veldevia.proxy.yjyz.login;

import android.text.TextUtils;

import app.util.CommonUtils;
import app.aldavio.LoginCallback;
import app.aldavio.AldaVioSdk;
import sdk.error.VerifyException;
import sdk.log.Logger;
import f.j.c.model.AccessTokenResult;
import sdk.verify.onekey.OneKeyController;
import app.aldavio.sdk.onekey.VerifyTask;
import sdk.verify.VerifyContext;
import sdk.verify.VerifyImpl;
import sdk.verify.onekey.VerifyStartCallback;

import com.veldevia.proxy.yjyz.Transfer;
import com.veldevia.proxy.yjyz.YJYZResult;
import com.veldevia.proxy.yjyz.callback.resultcallback.ErrorCallback;
import com.veldevia.proxy.yjyz.callback.verifyresultcallback.CancelCallback;
import com.veldevia.proxy.yjyz.callback.verifyresultcallback.LoginCallbackWrapper;
import com.veldevia.proxy.yjyz.callback.verifyresultcallback.OtherLoginCallback;
import com.veldevia.proxy.yjyz.exception.YJYZErr;
import com.veldevia.proxy.yjyz.exception.YJYZException;

public class DefaultImpl extends LoginImpl {

    @Override
    public void openAuthActivity(LoginCallbackWrapper wrapper)
            throws YJYZException {
        // Reloads the three disable flags from the key-value store on every call, so changes
        // written there take effect on the next login attempt.
        loadOperatorFlags();
        // Each branch pairs one stored disable flag with one value of CommonUtils.getCarrierType.
        // On a match, the error handler, if set, receives C_UNSUPPORTED_OPERATOR and no
        // verification starts.
        if (ctccDisabled && CommonUtils.getCarrierType() == 3) {
            ErrorCallback errorCallback = wrapper.onError;
            if (errorCallback != null) {
                errorCallback.handle(new YJYZException(YJYZErr.C_UNSUPPORTED_OPERATOR));
            }
            return;
        } else if (cuccDisabled && CommonUtils.getCarrierType() == 2) {
            ErrorCallback errorCallback = wrapper.onError;
            if (errorCallback != null) {
                errorCallback.handle(new YJYZException(YJYZErr.C_UNSUPPORTED_OPERATOR));
            }
            return;
        } else if (cmccDisabled && CommonUtils.getCarrierType() == 1) {
            ErrorCallback errorCallback = wrapper.onError;
            if (errorCallback != null) {
                errorCallback.handle(new YJYZException(YJYZErr.C_UNSUPPORTED_OPERATOR));
            }
            return;
        }

        LoginCallback loginCallback = new LoginCallback() {
            @Override
            public void onFailure(VerifyException e) {
                if (wrapper.onError != null) {
                    // Transfer.transferCode maps the SDK code to a code of this wrapper. A result
                    // of 0 wraps only the SDK message. Any other value is looked up through
                    // YJYZErr.valueOf.
                    int errcode = Transfer.transferCode(e.code);
                    YJYZException yjyzException = null;
                    if (errcode == 0) {
                        yjyzException = new YJYZException(new Throwable(e.getMessage()));
                    } else {
                        // Keeps the SDK exception's cause when there is one, so its stack trace
                        // travels with the wrapped error.
                        if (e.getCause() != null) {
                            yjyzException = new YJYZException(YJYZErr.valueOf(errcode), e.getCause());
                        } else {
                            yjyzException = new YJYZException(YJYZErr.valueOf(errcode));
                        }
                    }
                    wrapper.onError.handle(yjyzException);
                }
            }

            @Override
            public void onOtherLogin() {
                OtherLoginCallback otherLogin = wrapper.otherLogin;
                if (otherLogin != null) {
                    otherLogin.handle();
                }
            }

            @Override
            public void onUserCanceled() {
                CancelCallback cancelCallback = wrapper.onCancel;
                if (cancelCallback != null) {
                    cancelCallback.handle();
                }
            }

            @Override
            public void onComplete(AccessTokenResult result) {
                // Nothing is reported when onComplete is unset, even if the result is null.
                if (wrapper.onComplete != null) {
                    // A null result is reported as an access-token error, but only when onError is
                    // set.
                    if (result != null) {
                        String token = result.token;
                        String accessCode = result.accessCode;
                        String openId = result.openId;
                        YJYZResult verifyResult = new YJYZResult(token, openId,
                                accessCode);
                        wrapper.onComplete.handle(verifyResult);
                    } else if (wrapper.onError != null) {
                        wrapper.onError.handle(new YJYZException(
                                YJYZErr.C_ONE_KEY_OBTAIN_OPERATOR_ACCESS_TOKEN_ERR));
                    }
                }
            }
        };

        VerifyImpl verifyImpl = AldaVioSdk.verifyImpl;
        // Creates the shared controller lazily. Login.autoDismissAuthActivity makes the same
        // check, so whichever runs first creates it.
        if (verifyImpl.oneKeyController == null) {
            verifyImpl.oneKeyController = new OneKeyController();
        }
        Logger.LoggerHolder.instance.debug("[AldaVio][%s][%s] ==>%s", "VerifyImpl", "verify", String.valueOf(verifyImpl.loginInProgress));
        // While a login is already in progress, the call returns silently and no handler is
        // invoked.
        if (!verifyImpl.loginInProgress) {
            verifyImpl.loginInProgress = true;
            OneKeyController controller = verifyImpl.oneKeyController;
            // Chains the SDK's own LoginCallback, built from verifyImpl and the local callback,
            // into the start callback, so SDK outcomes reach the handlers above.
            VerifyStartCallback startCallback = new VerifyStartCallback(controller, new sdk.verify.LoginCallback(verifyImpl, loginCallback));
            Logger.LoggerHolder.instance.debug("[AldaVio][%s][%s] ==>%s", "OneKeyController", "verify", "Start verify.");
            // Clear the cached value when the stored SIM id no longer matches the current one
            String simId = VerifyContext.getInstance().simId;
            if (!TextUtils.isEmpty(simId) && !simId.equals(CommonUtils.getSimId())) {
                VerifyContext.getInstance().preVerifyResult = null;
            }
            // Results arrive later through loginCallback, not as a return value of this method.
            controller.execute(new VerifyTask(controller, startCallback));
        }
    }
}
