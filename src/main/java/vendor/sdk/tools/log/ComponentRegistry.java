/*
 * Keeps one logger per tag in a static map so repeat lookups share an instance, and writes through
 * android.util.Log under that tag: throwables at warning level as full stack traces, strings at
 * warning or debug level.
 */
package vendor.sdk.tools.log;

import android.util.Log;

import java.util.HashMap;

/**
 * Named loggers of the SDK's components: register(tag) creates one, get(tag) returns it.
 */
public class ComponentRegistry {
    public static final HashMap<String, ComponentRegistry> registry = new HashMap<>();
    public final String tag;

    public ComponentRegistry(String tag) {
        this.tag = tag;
    }

    /**
     * Synchronized so two threads registering the same tag cannot both create a logger; get routes
     * here too, so an unknown tag is created on first lookup instead of giving null.
     */
    public static synchronized ComponentRegistry register(String tag) {
        ComponentRegistry logger = registry.get(tag);
        if (logger == null) {
            logger = new ComponentRegistry(tag);
            registry.put(tag, logger);
        }
        return logger;
    }

    public static ComponentRegistry get(String tag) {
        return register(tag);
    }

    public int error(Throwable t) {
        return Log.w(tag, getStackTraceString(t));
    }

    public int warn(Throwable t) {
        return error(t);
    }

    public int logError(Throwable t) {
        return error(t);
    }

    public int logWarning(String msg) {
        return Log.w(tag, msg);
    }

    public int logMessage(String msg) {
        return Log.d(tag, msg);
    }

    public String getStackTraceString(Throwable t) {
        return Log.getStackTraceString(t);
    }
}
