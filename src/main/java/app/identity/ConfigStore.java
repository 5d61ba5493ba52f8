/*
 * Keeps a process-wide map of identifier values loaded from a gzip-compressed serialized file. The
 * single instance's constructor fills the cache through FileUtils.readObject, and saveIds rewrites
 * the same file but never updates the cache, so saved values reach getCache only when a new
 * instance loads them.
 */
package app.identity;

import android.content.Context;
import android.text.TextUtils;

import app.storage.FileUtils;

import java.io.File;
import java.util.HashMap;

public final class ConfigStore {
    public static ConfigStore instance;
    public Context context;
    public HashMap<String, Object> cache;

    /**
     * Any read failure leaves the cache empty instead of throwing.
     */
    public ConfigStore(Context context) {
        this.context = context;
        this.cache = new HashMap<String, Object>();
        try {
            File configFile = getConfigFile(this.context, ".msas");
            HashMap<String, Object> config = (HashMap<String, Object>) FileUtils.readObject(configFile.getAbsolutePath());
            if (config != null && config.size() > 0) {
                this.cache.putAll(config);
            }
        } catch (Throwable th) {
        }
    }

    public static synchronized ConfigStore getInstance(Context context) {
        ConfigStore configStore;
        synchronized (ConfigStore.class) {
            // Later calls reuse the first instance and ignore their context argument.
            if (instance == null) {
                instance = new ConfigStore(context);
            }
            configStore = instance;
        }
        return configStore;
    }

    /**
     * Returns the shared map itself, not a copy.
     */
    public final synchronized HashMap<String, Object> getCache() {
        return this.cache;
    }

    /**
     * Replaces the whole file with a new map: empty or null ids are left out while the flag is
     * always stored, so saveIds("a", null, "", "u", true) writes three entries. Any exception,
     * such as one from a null config file, yields false.
     */
    public final synchronized boolean saveIds(String oaid, String vaid, String aaid, String udid, boolean limitTracking) {
        try {
            HashMap hashMap = new HashMap();
            if (!TextUtils.isEmpty(oaid)) {
                hashMap.put(StringTable.getString(69), oaid);
            }
            if (!TextUtils.isEmpty(vaid)) {
                hashMap.put(StringTable.getString(75), vaid);
            }
            if (!TextUtils.isEmpty(aaid)) {
                hashMap.put(StringTable.getString(70), aaid);
            }
            if (!TextUtils.isEmpty(udid)) {
                hashMap.put(StringTable.getString(71), udid);
            }
            hashMap.put(StringTable.getString(74), Boolean.valueOf(limitTracking));
            return FileUtils.writeObject(getConfigFile(this.context, ".msas").getAbsolutePath(), hashMap);
        } catch (Throwable th) {
            return false;
        }
    }

    /**
     * Returns null when the directory path is unavailable or any step throws.
     */
    public static File getConfigFile(Context context, String fileName) {
        File file = null;
        try {
            String filesDirPath = FileUtils.getFilesDirPath(context);
            if (filesDirPath != null) {
                File file2 = new File(filesDirPath, fileName);
                if (!file2.getParentFile().exists()) {
                    file2.getParentFile().mkdirs();
                }
                file = file2;
            }
        } catch (Throwable th) {
        }
        return file;
    }
}
