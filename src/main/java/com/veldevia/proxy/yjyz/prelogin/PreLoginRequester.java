package com.veldevia.proxy.yjyz.prelogin;

import app.aldavio.AldaVioSdk;
import f.j.c.model.OperatorAuthResult;
import sdk.verify.Callback;
import sdk.verify.VerifyImpl;
import sdk.verify.onekey.OneKeyController;
import sdk.verify.onekey.PreVerifyStartCallback;
import app.aldavio.sdk.onekey.VerifyTask;

/**
 * Pre-login: asks the SIM's operator for the masked number and access code ahead of the auth
 * page; the result is kept for the next login.
 */
public class PreLoginRequester {
    public void execute(Callback<OperatorAuthResult> callback) {
        VerifyImpl verifyImpl = AldaVioSdk.verifyImpl;
        // The controller is created on first use and kept on the shared VerifyImpl, so later calls
        // reuse it.
        if (verifyImpl.oneKeyController == null) {
            verifyImpl.oneKeyController = new OneKeyController();
        }
        OneKeyController controller = verifyImpl.oneKeyController;
        // The caller's callback is wrapped, so it is reached only through PreVerifyStartCallback.
        controller.execute(new VerifyTask(controller, new PreVerifyStartCallback(controller, callback)));
    }
}
