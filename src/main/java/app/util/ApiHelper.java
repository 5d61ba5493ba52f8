package app.util;

import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * Small helpers that many screens share: string builders, two-entry parameter maps and a one-line
 * preference write.
 */
public class ApiHelper {

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /**
     * Same as new StringBuilder(first + second), built without an extra String.
     */
    public static StringBuilder newBuilder(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static StringBuilder createBuilder(String start) {
        return newBuilder(start);
    }

    /**
     * If k1 equals k2, the second value wins and the map holds one entry.
     */
    public static HashMap<String, String> mapOf(String k1, String v1, String k2, String v2) {
        HashMap<String, String> map = new HashMap<>();
        map.put(k1, v1);
        map.put(k2, v2);
        return map;
    }

    public static HashMap<String, String> buildParams(String k1, String v1, String k2, String v2) {
        // Same map as mapOf.
        return mapOf(k1, v1, k2, v2);
    }

    public static void putString(SharedPreferences prefs, String key, String value) {
        // apply writes to disk in the background, while the new value is readable at once.
        prefs.edit().putString(key, value).apply();
    }

    /** A parameter cell with the given label. */
    public static com.dalnetra.cheku.bean.ArchivesBean createArchive(String label) {
        com.dalnetra.cheku.bean.ArchivesBean archive = new com.dalnetra.cheku.bean.ArchivesBean();
        // Only the bottom label is set, and other fields keep the bean's defaults.
        archive.setBottom(label);
        return archive;
    }

    /** Adds the previous cell to the list and returns a new cell with the given label. */
    public static com.dalnetra.cheku.bean.ArchivesBean appendArchive(java.util.List<com.dalnetra.cheku.bean.ArchivesBean> list,
                                                                      com.dalnetra.cheku.bean.ArchivesBean prev, String label) {
        // prev is added as it is, even if null. The returned cell joins the list only when a later
        // call passes it back, so the last cell must be added by the caller.
        list.add(prev);
        return createArchive(label);
    }

    /** Sets a colour resource of the fragment's resources on the text view. */
    public static void setTextColor(androidx.fragment.app.Fragment page, int colorRes, android.widget.TextView view) {
        // Fragment.getResources throws if the fragment is not attached.
        view.setTextColor(page.getResources().getColor(colorRes));
    }

    /** Adds the previous hot brand to the list and returns a new one with the given values. */
    public static com.dalnetra.cheku.bean.BrandBean addBrand(java.util.List<com.dalnetra.cheku.bean.BrandBean> list,
                                                            com.dalnetra.cheku.bean.BrandBean prev, String id, String imageUrl, String name) {
        // As with appendArchive, the returned brand is not in the list yet.
        list.add(prev);
        com.dalnetra.cheku.bean.BrandBean brand = new com.dalnetra.cheku.bean.BrandBean();
        brand.setId(id);
        brand.setImageUrl(imageUrl);
        brand.setName(name);
        return brand;
    }
}
