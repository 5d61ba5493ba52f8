/*
 * Turns the server config map into a ready carrier implementation. onSuccess takes the sub-map for
 * the carrier type given at construction (cmccLogin for 1, cuccLogin for 2, ctccLogin for 3),
 * applies it, and passes that implementation's shared instance to the wrapped callback. A missing
 * sub-map or a null config becomes an error instead. Any failure to fetch the config is rewrapped
 * as an operator-config error.
 */
package sdk.verify.onekey;

import cn.com.chinatelecom.account.sdk.CtAuth;

import com.sdk.base.module.manager.SDKManager;

import sdk.verify.Callback;
import sdk.error.AuthErrorCode;
import sdk.error.VerifyException;
import sdk.log.Logger;
import sdk.verify.core.auth.onekey.CtccOneKeyImpl;
import auth.cmcc.onekey.CuccOneKeyImpl;
import auth.cmcc.onekey.OneKeyLoginController;

import java.util.HashMap;

public final class OperatorInitCallback implements Callback {
    public final Callback callback;
    public final int    operatorType;

    public OperatorInitCallback(OneKeyController controller, int operatorType, Callback callback) {
        this.operatorType = operatorType;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object result) {
        if (result != null) {
            HashMap serverConfig;

            // Carrier types other than 1, 2 and 3 match no case, so neither callback is called.
            switch (this.operatorType) {
                case 1:
                    // The cast assumes each carrier entry is itself a map. For CMCC, the map is
                    // stored on the shared controller and no SDK init call is made here.
                    serverConfig = (HashMap) ((HashMap) result).get("cmccLogin");
                    if (serverConfig != null) {
                        OneKeyLoginController cmccImpl = OneKeyLoginController.getInstance();
                        Logger.LoggerHolder.instance.debug("[AldaVio][%s][%s] ==>%s", "CmccOneKeyImpl", "initOperatorSDK", "Initialize operator sdk. params: " + serverConfig.keySet());
                        cmccImpl.operatorConfig = serverConfig;
                        callback.onSuccess(OneKeyLoginController.instance);
                    } else {
                        Throwable err = new Throwable("Can not get operator config, problem encountered during sdk initializing");
                        callback.onError(new VerifyException(AuthErrorCode.C_ONE_KEY_OBTAIN_OPERATOR_CONFIG_ERR, err.getCause()));
                    }
                    break;
                case 2:
                    serverConfig = (HashMap) ((HashMap) result).get("cuccLogin");
                    if (serverConfig != null) {
                        OneKeyImpl cuccImpl = CuccOneKeyImpl.getInstance();
                        Logger.LoggerHolder.instance.debug("[AldaVio][%s][%s] ==>%s", "CuccOneKeyImpl", "initOperatorSDK", "Initialize operator sdk. params: " + serverConfig.keySet());
                        // The SDKManager cache is turned off before init, which reads the clientId
                        // and clientSecret strings from the entry.
                        SDKManager.setUseCache(false);
                        SDKManager.init(cuccImpl.context, (String) serverConfig.get("clientId"), (String) serverConfig.get("clientSecret"));
                        callback.onSuccess(CuccOneKeyImpl.instance);
                    } else {
                        Throwable err = new Throwable("Can not get operator config, problem encountered during sdk initializing");
                        callback.onError(new VerifyException(AuthErrorCode.C_ONE_KEY_OBTAIN_OPERATOR_CONFIG_ERR, err.getCause()));

                    }
                    break;
                case 3:
                    serverConfig = (HashMap) ((HashMap) result).get("ctccLogin");
                    if (serverConfig != null) {
                        OneKeyImpl ctccImpl = CtccOneKeyImpl.getInstance();
                        Logger.LoggerHolder.instance.debug("[AldaVio][%s][%s] ==>%s", "CtccOneKeyImpl", "initOperatorSDK", "Initialize operator sdk. params: " + serverConfig.keySet());
                        CtAuth cAuth = CtAuth.getInstance();
                        // CtAuth is initialized with the entry's clientId and clientSecret and the
                        // implementation's debug flag, so setDebug must run before this for the
                        // flag to take effect.
                        cAuth.init(ctccImpl.context, (String) serverConfig.get("clientId"), (String) serverConfig.get("clientSecret"), ctccImpl.debug);
                        callback.onSuccess(CtccOneKeyImpl.instance);
                    } else {
                        Throwable err = new Throwable("Can not get operator config, problem encountered during sdk initializing");
                        callback.onError(new VerifyException(AuthErrorCode.C_ONE_KEY_OBTAIN_OPERATOR_CONFIG_ERR, err.getCause()));
                    }
                    break;
            }
        } else {
            // A null result is reported as abnormal response data.
            callback.onError(new VerifyException(AuthErrorCode.C_RESPONSE_DATA_ABNORMAL));
        }
    }

    @Override
    public final void onError(VerifyException e) {
        // Only the cause of the incoming exception is kept; its own code is replaced by the
        // operator-config error code.
        callback.onError(new VerifyException(AuthErrorCode.C_ONE_KEY_OBTAIN_OPERATOR_CONFIG_ERR, e.getCause()));
    }

}
