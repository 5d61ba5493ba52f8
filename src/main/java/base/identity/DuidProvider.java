package base.identity;

import android.text.TextUtils;

import java.util.UUID;

import f.j.c.cache.CacheStore;

/**
 * Device id of the SDK: made once and kept in the SDK's store.
 */
public class DuidProvider {
    public static String fetch() {
        String duid = CacheStore.store.getString("key_duid");
        // Missing or empty id: a new random UUID is stored, so later calls return that same id.
        if (TextUtils.isEmpty(duid)) {
            duid = UUID.randomUUID().toString();
            CacheStore.store.putString("key_duid", duid);
        }
        return duid;
    }
}
