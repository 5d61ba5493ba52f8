package sdk.verify;

import java.util.HashMap;

import app.util.CommonUtils;
import sdk.error.VerifyException;
import sdk.http.HttpClient;
import sdk.log.Logger;

/**
 * Requests an access token from the api/token/get endpoint with the common parameters and reports
 * it to the given callback. Both outcomes then call InitState.startInitTask with the same state,
 * after the callback has run. A failure also queues an error record for upload through VerifyCore.
 */
public final class TokenFetcher implements Runnable {

    public final InitState state;
    public final Callback<String> callback;

    public TokenFetcher(InitState state, Callback<String> callback) {
        this.state = state;
        this.callback = callback;
    }

    @Override
    public void run() {
        ParamBuilder paramBuilder = ParamBuilder.ParamBuilderHolder.instance;
        HashMap params = paramBuilder.buildCommonParams();
        Logger.LoggerHolder.instance.debug("[AldaVio][%s][%s] ==>%s", "VerifyCore", "getAccessToken",
                ("start Get token with params" + state.jsonParser.toJson(params)));

        String url = CommonUtils.getApiHost(1) + "api/token/get";
        HttpClient.get(false).send(params, url, false, new HttpClient.HttpCallback() {

            @Override
            public void onSuccess(final Object res) {
                // The response is cast to a map. A missing "token" key gives a null token, which
                // is still passed to onSuccess.
                final HashMap resMap = (HashMap) res;
                Logger.LoggerHolder.instance.debug("[AldaVio][%s][%s] ==>%s", "VerifyCore", "getAccessToken", "Get token success: ");
                String token = (String) resMap.get("token");
                callback.onSuccess(token);
                InitState.startInitTask(state);
            }

            @Override
            public void onError(final VerifyException e) {
                Logger.LoggerHolder.instance.debug(e, "[AldaVio][%s][%s] ==>%s", "VerifyCore", "getToken", ("Get token failed: " + CommonUtils.getErrorText(e)));
                callback.onError(e);
                // The error code and text are queued with isError true under the scene "getToken",
                // so that upload record carries errorMsg and errorInfo.
                String errorMsg = CommonUtils.getErrorCode(e);
                String errorInfo = CommonUtils.getErrorText(e);
                VerifyCore.getInstance().sendLogMessage("getToken", true, errorMsg, errorInfo); // 发送错误日志
                InitState.startInitTask(state);
            }

        });
    }
}
