/*
 * Handles the reply to a log upload. On success the cached log is cleared. On failure the
 * request's "list" entry is written back to the cache as JSON.
 */
package sdk.verify;

import f.j.c.cache.CacheStore;
import sdk.error.VerifyException;
import sdk.log.Logger;
import sdk.http.HttpClient;
import app.util.CommonUtils;

import java.util.HashMap;

public final class LogUploadCallback extends HttpClient.HttpCallback {
    public final InitState state;
    public final HashMap params;

    public LogUploadCallback(InitState state, HashMap params) {
        this.state = state;
        this.params = params;
    }

    @Override
    public final void onSuccess(Object result) {
        Logger.LoggerHolder.instance.debug("[AldaVio][%s][%s] ==>%s", "VerifyCore", "log", "log success");
        CacheStore.saveCacheLog(null);
    }

    @Override
    public final void onError(VerifyException e) {
        Logger.LoggerHolder.instance.debug(e, "[AldaVio][%s][%s] ==>%s",
                new Object[]{"VerifyCore", "log", "log failed: " + CommonUtils.getStackTraceString(e)});

        try {
            // If serializing the list fails, the cache is emptied instead, the same as after a
            // successful upload.
            CacheStore.saveCacheLog(state.jsonParser.toJson(this.params.get("list")));
        } catch (Throwable e2) {
            CacheStore.saveCacheLog(null);
            Logger.LoggerHolder.instance.debug(e2, "[AldaVio][%s][%s] ==>%s",
                    new Object[]{"VerifyCore", "log", "get log list fail "});
        }

    }
}
