/*
 * Fetches the server configuration on a new thread through InitTask. The result is kept in
 * serverConfig and persisted in CacheStore under "key_config" before it is handed to the caller.
 * The static instance is the shared copy, so serverConfig holds whatever the most recent onSuccess
 * delivered.
 */
package sdk.verify;

import android.util.Base64;

import com.veldevia.proxy.yjyz.LoggerHolder;
import f.j.c.cache.CacheStore;
import sdk.error.VerifyException;
import sdk.log.Logger;
import app.device.KeyValueStore;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

public final class ConfigInitializer {

    /**
     * Stays null until onSuccess runs; errors are passed to the caller and leave it unchanged.
     */
    public HashMap serverConfig;

    public static ConfigInitializer instance = new ConfigInitializer();

    public final void initServerConfig(final Callback<HashMap> cb) {
        Logger.LoggerHolder.instance.debug("[AldaVio][%s][%s] ==>%s", "ConfigInitializer", "initServerConfig",
                "Obtain config from server");
        InitTask task = new InitTask(new InitState(), new Callback<HashMap>() {

            @Override
            public void onError(VerifyException error) {
                cb.onError(error);
            }

            @Override
            public void onSuccess(HashMap result) {
                serverConfig = result;
                if (serverConfig == null) {
                    // A null result replaces any cached config with a null string.
                    CacheStore.store.editor.putString("key_config", null);
                } else {
                    // Store the config as a Base64-encoded serialized map
                    KeyValueStore store = CacheStore.store;
                    try {
                        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                        ObjectOutputStream objectStream = new ObjectOutputStream(byteStream);
                        objectStream.writeObject(result);
                        objectStream.flush();
                        objectStream.close();
                        // Java serialization of the map, Base64 encoded with NO_WRAP so the stored
                        // text has no line breaks.
                        String encoded = Base64.encodeToString(byteStream.toByteArray(), Base64.NO_WRAP);
                        store.editor.putString("key_config", encoded);
                    } catch (Throwable t) {
                        // A serialization failure is only logged; the caller still receives the
                        // config below.
                        LoggerHolder.getLogger().error(t);
                    }
                }
                cb.onSuccess(serverConfig);
            }
        });
        Thread thread = new Thread(task);
        thread.start();
    }

}
