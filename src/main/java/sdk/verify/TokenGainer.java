/*
 * Hands out an access token and prefers the cached one.
 */
package sdk.verify;

import android.text.TextUtils;

import f.j.c.cache.CacheStore;
import sdk.error.VerifyException;
import sdk.log.Logger;

public final class TokenGainer {

    /**
     * Returns the cached token unless force is set or the cache is empty. Otherwise TokenFetcher
     * runs on a new thread, and a successful result is written to the cache before the caller sees
     * it; errors leave the cache as it was. With force false and "abc" cached,
     * callback.onSuccess("abc") runs at once on the calling thread.
     */
    public final void getToken(boolean force, final Callback<String> callback) {
        Logger.LoggerHolder.instance.debug("[AldaVio][%s][%s] ==>%s", "TokenGainer", "getToken", ("force: " + force));

        // 优先读取token缓存
        final String cacheToken = CacheStore.getToken();
        if (!force && !TextUtils.isEmpty(cacheToken)) { // force模式下或者缓存为空时，从服务器获取
            Logger.LoggerHolder.instance.debug("[AldaVio][%s][%s] ==>%s", "TokenGainer", "getToken", "Use cached token");
            callback.onSuccess(cacheToken);
            return;
        }

        // 取不到则从服务器获取token
        Logger.LoggerHolder.instance.debug("[AldaVio][%s][%s] ==>%s", "TokenGainer", "getToken", "Obtain token from server");
        TokenFetcher task = new TokenFetcher(new InitState(), new Callback<String>() {

            @Override
            public void onError(VerifyException e) {
                callback.onError(e);
            }

            @Override
            public void onSuccess(String result) {
                CacheStore.saveToken(result);
                callback.onSuccess(result);
            }
        });
        Thread thread = new Thread(task);
        thread.start();
    }

}
