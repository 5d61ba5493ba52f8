/*
 * Lazily creates and caches a single ComponentRegistry logger; the synchronized getter keeps
 * concurrent first calls from creating two.
 */
package com.veldevia.proxy.yjyz;

import vendor.sdk.tools.log.ComponentRegistry;

/**
 * Logger工具类
 */
public class LoggerHolder {

    public static ComponentRegistry logger;

    public static synchronized ComponentRegistry getLogger() {
        if (logger == null) {
            logger = ComponentRegistry.get("MOBTOOLS");
        }
        return logger;
    }
}
