/*
 * Runnable that sets up the two network API holders, then touches the FilterCache singleton so it
 * exists before first use.
 */
package app.main;

import app.filter.FilterCache;
import com.dalnetra.cheku.App;
import com.dalnetra.cheku.base.net.Api;
import com.dalnetra.cheku.base.net.ApiSearch;

public class AppInitTask implements Runnable {

    public AppInitTask(App app) {
    }

    @Override
    public void run() {
        Api.init();
        ApiSearch.init();
        FilterCache.getInstance();
    }
}
