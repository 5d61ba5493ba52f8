/*
 * Base for login front ends. Subclasses supply openAuthActivity, while this class configures the
 * shared SDK and turns its events into calls on a LoginCallbackWrapper. setUiConfig and
 * autoDismissAuthActivity return the concrete subclass for chaining before openAuth. openAuth
 * registers the caller's callbacks and initializes AldaVioSdk with handlers that forward each auth
 * page event as a fixed integer code. It then calls openAuthActivity. Settings go into
 * process-wide SDK state, VerifyContext and AldaVioSdk, so they outlive this instance.
 */
package com.veldevia.proxy.yjyz.login;

import app.aldavio.SdkInitializer;
import app.aldavio.AldaVioSdk;
import sdk.log.Logger;
import app.aldavio.sdk.model.UiSettings;
import sdk.verify.onekey.OneKeyImpl;
import sdk.verify.onekey.OneKeyController;
import sdk.verify.VerifyContext;
import sdk.verify.VerifyImpl;

import com.veldevia.proxy.yjyz.Transfer;
import com.veldevia.proxy.yjyz.callback.LoginResultCallback;
import com.veldevia.proxy.yjyz.callback.oauthactivityeventcallback.AuthActivityOtherCallback;
import com.veldevia.proxy.yjyz.callback.resultcallback.ErrorCallback;
import com.veldevia.proxy.yjyz.callback.verifyresultcallback.LoginCallCallback;
import com.veldevia.proxy.yjyz.callback.verifyresultcallback.LoginCallbackWrapper;
import com.veldevia.proxy.yjyz.entity.UiConfig;
import com.veldevia.proxy.yjyz.entity.UiConfigHzt;
import com.veldevia.proxy.yjyz.exception.YJYZException;

import java.util.Iterator;
import java.util.List;

public abstract class Login<V extends Login<V>> {

    public UiConfig uiConfig;
    public UiConfigHzt uiConfigHzt;
    /**
     * Uses the same self-typing as CustomView, so setters return V without casts at the call site.
     */
    public V self;

    public Login() {
        // This unchecked cast is correct only when a subclass passes itself as V.
        this.self = (V) this;
    }

    public abstract void openAuthActivity(LoginCallbackWrapper wrapper) throws YJYZException;

    /**
     * Sets autoFinish, then otherLoginAutoFinish, to enable on every operator page returned by
     * listOperatorImpls(false). Both passes fetch the same list, so each page ends with both flags
     * equal to enable. An empty list changes nothing.
     */
    public V autoDismissAuthActivity(boolean enable) {
        VerifyImpl verifyImpl = AldaVioSdk.verifyImpl;
        if (verifyImpl.oneKeyController == null) {
            verifyImpl.oneKeyController = new OneKeyController();
        }
        Logger.LoggerHolder.instance.debug("[AldaVio][%s][%s] ==>%s", "OneKeyController", "autoFinishOAuthPage",
                "autoFinishOAuthPage" + enable);
        List<OneKeyImpl> pages = OneKeyController.listOperatorImpls(false);
        if (!pages.isEmpty()) {
            Iterator<OneKeyImpl> iterator = pages.iterator();
            while (iterator.hasNext()) {
                iterator.next().autoFinish = enable;
            }
        }
        verifyImpl = AldaVioSdk.verifyImpl;
        if (verifyImpl.oneKeyController == null) {
            verifyImpl.oneKeyController = new OneKeyController();
        }
        Logger.LoggerHolder.instance.debug("[AldaVio][%s][%s] ==>%s", "OneKeyController", "otherLoginAutoFinishOAuthPage",
                "otherLoginAutoFinishOAuthPage" + enable);
        List<OneKeyImpl> otherLoginPages = OneKeyController.listOperatorImpls(false);
        if (!otherLoginPages.isEmpty()) {
            Iterator<OneKeyImpl> iterator = otherLoginPages.iterator();
            while (iterator.hasNext()) {
                iterator.next().otherLoginAutoFinish = enable;
            }
        }
        return self;
    }

    /**
     * 设置UI参数
     *
     * @param uiConfig    高层统一接口入参
     * @param uiConfigHzt 横屏UI参数
     */
    public V setUiConfig(UiConfig uiConfig, UiConfigHzt uiConfigHzt) {
        // The portrait result is stored in the VerifyContext singleton and the landscape result in
        // AldaVioSdk, so neither is tied to this Login object. The uiConfig and uiConfigHzt fields
        // are not assigned here.
        UiSettings uiSettings = Transfer.transferUisettings(uiConfig);
        AldaVioSdk.setLandUiSettings(Transfer.transferLandUisettings(uiConfigHzt));
        Logger.LoggerHolder.instance.debug("[AldaVio][%s][%s] ==>%s", "VerifyImpl", "setUiSettings", "Set customized ui. \nuiSettings");
        VerifyContext.getInstance().uiSettings = uiSettings;
        return self;
    }

    /**
     * Final, so every subclass shares the same callback wiring and only openAuthActivity varies.
     */
    public final void openAuth(LoginResultCallback callBack) {
        LoginCallCallback loginCallback = new LoginCallCallback();
        if (callBack != null) {
            // With a null callBack, nothing is registered on loginCallback.
            callBack.register(loginCallback);
        }
        // The wrapper is the single object through which both the SDK handlers below and
        // openAuthActivity reach the caller's callbacks.
        LoginCallbackWrapper wrapper = new LoginCallbackWrapper(loginCallback);
        // Runs SDK initialization on each openAuth call, with handlers bound to this call's
        // wrapper. Each handler reads authActivityOtherCallback when the event fires, not when it
        // is built, so a callback set later is still seen.
        AldaVioSdk.init(new SdkInitializer() {
            @Override
            public void initCallback(SdkConfigBuilder sdkConfigBuilder) {

                // Event codes passed to authActivityOtherCallback are show 1, load 2, click 3,
                // page 4, start 5, error 6, finish 7, result 8, switch 9 or 10, exit 11 and cancel
                // 12. These integers are what receivers test against, so renumbering any of them
                // breaks existing handlers.
                sdkConfigBuilder.showHandler = new ShowHandler() {
                    @Override
                    public void handle() {
                        AuthActivityOtherCallback authActivityOtherCallback = wrapper.authActivityOtherCallback;
                        if (authActivityOtherCallback != null) {
                            authActivityOtherCallback.handle(1);
                        }
                    }
                };
                sdkConfigBuilder.loadHandler = new LoadHandler() {
                    @Override
                    public void handle() {
                        AuthActivityOtherCallback authActivityOtherCallback = wrapper.authActivityOtherCallback;
                        if (authActivityOtherCallback != null) {
                            authActivityOtherCallback.handle(2);
                        }
                    }
                };
                sdkConfigBuilder.clickHandler = new ClickHandler() {
                    @Override
                    public void handle() {
                        AuthActivityOtherCallback authActivityOtherCallback = wrapper.authActivityOtherCallback;
                        if (authActivityOtherCallback != null) {
                            authActivityOtherCallback.handle(3);
                        }
                    }
                };

                sdkConfigBuilder.pageHandler = new PageHandler() {
                    @Override
                    public void handle() {
                        AuthActivityOtherCallback authActivityOtherCallback = wrapper.authActivityOtherCallback;
                        if (authActivityOtherCallback != null) {
                            authActivityOtherCallback.handle(4);
                        }
                    }
                };
                sdkConfigBuilder.startHandler = new StartHandler() {
                    @Override
                    public void handle() {
                        AuthActivityOtherCallback authActivityOtherCallback = wrapper.authActivityOtherCallback;
                        if (authActivityOtherCallback != null) {
                            authActivityOtherCallback.handle(5);
                        }
                    }
                };
                sdkConfigBuilder.errorHandler = new ErrorHandler() {
                    @Override
                    public void handle() {
                        AuthActivityOtherCallback authActivityOtherCallback = wrapper.authActivityOtherCallback;
                        if (authActivityOtherCallback != null) {
                            authActivityOtherCallback.handle(6);
                        }
                    }
                };
                sdkConfigBuilder.finishHandler = new FinishHandler() {
                    @Override
                    public void handle() {
                        AuthActivityOtherCallback authActivityOtherCallback = wrapper.authActivityOtherCallback;
                        if (authActivityOtherCallback != null) {
                            authActivityOtherCallback.handle(7);
                        }
                    }
                };
                sdkConfigBuilder.resultHandler = new ResultHandler() {
                    @Override
                    public void handle() {
                        AuthActivityOtherCallback authActivityOtherCallback = wrapper.authActivityOtherCallback;
                        if (authActivityOtherCallback != null) {
                            authActivityOtherCallback.handle(8);
                        }
                    }
                };
                sdkConfigBuilder.switchHandler = new SwitchHandler() {
                    @Override
                    public void handle(boolean open) {
                        AuthActivityOtherCallback authActivityOtherCallback = wrapper.authActivityOtherCallback;
                        if (authActivityOtherCallback != null) {
                            // A switch with open false sends 9, and one with open true sends 10.
                            if (!open) {
                                authActivityOtherCallback.handle(9);
                            } else {
                                authActivityOtherCallback.handle(10);
                            }
                        }
                    }
                };
                sdkConfigBuilder.exitHandler = new ExitHandler() {
                    @Override
                    public void handle() {
                        AuthActivityOtherCallback authActivityOtherCallback = wrapper.authActivityOtherCallback;
                        if (authActivityOtherCallback != null) {
                            authActivityOtherCallback.handle(11);
                        }
                    }
                };
                sdkConfigBuilder.cancelHandler = new CancelHandler() {
                    @Override
                    public void handle() {
                        AuthActivityOtherCallback authActivityOtherCallback = wrapper.authActivityOtherCallback;
                        if (authActivityOtherCallback != null) {
                            authActivityOtherCallback.handle(12);
                        }
                    }
                };

            }
        });
        // Catches only a YJYZException thrown synchronously by openAuthActivity. It goes to
        // onError if one is set and is otherwise dropped. Later results arrive through the
        // wrapper.
        try {
            openAuthActivity(wrapper);
        } catch (YJYZException yjyzException) {
            ErrorCallback errorCallback = wrapper.onError;
            if (errorCallback != null) {
                errorCallback.handle(yjyzException);
            }
        }
    }


}
