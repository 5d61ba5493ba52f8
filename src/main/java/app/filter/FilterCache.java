/*
 * Process-wide string key/value store for filter choices, created lazily by getInstance. Both the
 * instance and the map are static, and reading an absent key returns an empty string rather than
 * null.
 */
package app.filter;

import java.util.HashMap;
import java.util.Map;

public class FilterCache {

    public static FilterCache instance;

    public static Map<String, String> cache;

    public FilterCache(){
        cache = new HashMap<>();
    }

    public static FilterCache getInstance(){

        if( instance == null )
            instance = new FilterCache();

        return instance;
    }

    public void putValue(String key, String value){

        if( cache != null )
            cache.put(key, value);
    }

    public String getValue(String key){

        if( cache != null ){
            // An absent key and a key mapped to null both yield an empty string.
            if(cache.get(key) != null)
                return cache.get(key);
            else
                return "";
        }

        return "";
    }

    public void reset(){

        if( cache != null ){

            cache.clear();

            // After clearing, the sort key is reseeded with its default value, so a reset leaves
            // sort set.
            cache.put("filter_sort", "最新上架");
        }
    }
}
