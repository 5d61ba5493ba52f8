package sdk.verify;

import java.util.HashMap;

import app.util.CommonUtils;
import sdk.error.VerifyException;
import sdk.http.HttpClient;
import sdk.log.Logger;

/**
 * Reports a page view: sends the common parameters to the api/pv endpoint and, on failure, resets
 * the static InitState.initialized flag.
 */
public final class PvReporter implements Runnable {

    public final InitState state;

    public PvReporter(InitState state) {
        this.state = state;
    }
    public final void run() {
        ParamBuilder paramBuilder = ParamBuilder.ParamBuilderHolder.instance;
        HashMap params = paramBuilder.buildCommonParams();
        Logger.LoggerHolder.instance.debug("[AldaVio][%s][%s] ==>%s", "VerifyCore", "pv", ("start pv with params" + state.jsonParser.toJson(params)));

        String url = CommonUtils.getApiHost(1) + "api/pv";
        HttpClient.get(false).send(params, url, true, new HttpClient.HttpCallback() {

            @Override
            public void onSuccess(Object res) {
                Logger.LoggerHolder.instance.debug("[AldaVio][%s][%s] ==>%s", "VerifyCore", "pv", ("pv success: "));
            }

            @Override
            public void onError(VerifyException error) {
                Logger.LoggerHolder.instance.debug(error, "[AldaVio][%s][%s] ==>%s", "VerifyCore", "pv", ("pv failed: " + CommonUtils.getErrorText(error)));
                // The flag is shared by every InitState, so a later check of it sees
                // initialization as not done; a success leaves it unchanged.
                InitState.initialized = false;
            }


        });
    }
}
