/*
 * Sends the SDK init request and then starts the one-time page-view reporter. run builds the
 * request map under the shared ParamBuilder lock, logs it, posts it to the initSec endpoint and
 * hands the reply to the caller's callback. On both success and failure it then calls
 * InitState.startInitTask, which starts reporting only once a duid is known. The duid lookup is
 * triggered last, after the request has been sent.
 */
package sdk.verify;

import app.sdk.base.SdkContext;
import app.aldavio.AldaVioSdk;
import sdk.error.VerifyException;
import sdk.log.Logger;
import sdk.http.HttpClient;
import app.util.CommonUtils;

import java.util.HashMap;

public final class InitTask implements Runnable {
    public final InitState state;
    public final Callback  callback;

    public InitTask(InitState state, Callback callback) {
        this.state = state;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ParamBuilder paramBuilder = ParamBuilder.ParamBuilderHolder.instance;
        final HashMap paramMap = new HashMap<>(16);
        try {
            // The lock guards ParamBuilder's shared device data. The unlock sits in finally, so a
            // failing getter still releases the lock, and the request is then sent with whatever
            // keys were added before the failure.
            paramBuilder.reqParamLock.lock();
            paramMap.put("appkey", SdkContext.appKey);
            paramMap.put("appVersion", paramBuilder.deviceInfo.getVersionName());
            paramMap.put("plat", "1");
            paramMap.put("sdkVersion", AldaVioSdk.versionCode);
            paramMap.put("appPackage", paramBuilder.deviceInfo.getPackageName());
            paramMap.put("old", Boolean.FALSE);
            paramMap.put("duid", 0);
            paramMap.put("md5", paramBuilder.deviceInfo.getSignatureHash());
        } catch (Throwable e) {
            Logger.LoggerHolder.instance.error(e, "[AldaVio][%s][%s] ==>%s",
                    new Object[]{"ParamBuilder", "buildInitParams", e.getMessage()});
        } finally {
            paramBuilder.reqParamLock.unlock();
        }
        Logger.LoggerHolder.instance.debug("[AldaVio][%s][%s] ==>%s", "VerifyCore", "init", "start init with params" + state.jsonParser.toJson(paramMap));
        final String initUrl = CommonUtils.getApiHost(1) + "api/initSec";

        HttpClient.get(false).send(paramMap, initUrl, false, new HttpClient.HttpCallback() {
            @Override
            public final void onSuccess(Object result) {
                // The cast assumes the HTTP layer delivers the reply already parsed into a map.
                HashMap config = (HashMap) result;
                callback.onSuccess(config);
                InitState.startInitTask(state);
            }

            @Override
            public final void onError(VerifyException e) {
                Logger.LoggerHolder.instance.debug(e, "[AldaVio][%s][%s] ==>%s",
                        new Object[]{"VerifyCore", "init", "Init failed: " + CommonUtils.getStackTraceString(e)});
                // A failure reaches the caller and is logged remotely, but the reporter start
                // below is still attempted, as on success.
                callback.onError(e);
                VerifyCore.getInstance().sendLogMessage("init", true, CommonUtils.getErrorCode(e), CommonUtils.getErrorText(e));
                InitState.startInitTask(state);
            }
        });
        ParamBuilder.ParamBuilderHolder.instance.getDuid(false);
    }
}
