/*
 * Handles a tap on a search-history entry. It moves that entry to the front of the history and
 * saves both the history and the chosen text in preferences. It then returns the text to the
 * caller with result code 1, reports a search event and closes the search screen.
 */
package app.splash.update;

import android.content.Intent;

import com.dalnetra.cheku.ui.SearchActivity;

import app.callback.ItemClickListener;
import app.prefs.PrefsManager;
import app.util.CommonUtils;

import java.util.HashMap;

public class HistoryItemClickListener implements ItemClickListener {

    public final SearchActivity activity;

    public HistoryItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // Removing and then re-adding at the head moves the tapped entry without duplicating it;
        // for example, tapping position 2 of [a, b, c] gives [c, a, b].
        String content = activity.history.remove(position);
        activity.history.addFirst(content);
        // The whole list is saved as one JSON string.
        PrefsManager.getInstance().prefs.edit().putString("search_history", activity.gson.toJson(activity.history)).apply();
        PrefsManager.getInstance().prefs.edit().putString("search_content", content).apply();
        Intent intent = new Intent();
        intent.putExtra("content", content);
        activity.setResult(1, intent);
        HashMap<String, String> param = new HashMap<>();
        param.put("content", content);
        param.put("type", "历史记录");
        CommonUtils.reportEvent("search", param);
        activity.finish();
    }
}
