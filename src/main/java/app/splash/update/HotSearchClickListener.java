/*
 * Handles a tap on a hot-search word: it reports a search event tagged as a hot search, then hands
 * the same word to the search activity's submitSearch.
 */
package app.splash.update;

import com.dalnetra.cheku.ui.SearchActivity;

import app.callback.ItemClickListener;
import app.util.CommonUtils;

import java.util.HashMap;

public class HotSearchClickListener implements ItemClickListener {

    public final SearchActivity activity;

    public HotSearchClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        HashMap<String, String> param = new HashMap<>();
        param.put("content", activity.hotWords.get(position));
        param.put("type", "热门搜索");
        CommonUtils.reportEvent("search", param);
        activity.submitSearch(activity.hotWords.get(position));
    }
}
