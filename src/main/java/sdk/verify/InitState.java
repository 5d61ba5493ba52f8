package sdk.verify;

import android.text.TextUtils;

import app.device.JsonParser;

public final class InitState {
    public static  boolean  initialized = false; // 标识初始化任务
    public JsonParser jsonParser = new JsonParser();

    /**
     * Starts PvReporter at most once per process, and only once the duid is known.
     */
    public static synchronized void startInitTask(InitState state) {
        if (!initialized && !TextUtils.isEmpty(ParamBuilder.ParamBuilderHolder.instance.duid)) {
            initialized = true;
            new Thread(new PvReporter(state)).start();
        }
    }
}
