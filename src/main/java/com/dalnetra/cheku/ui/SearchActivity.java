/*
 * Collects a search word from typed text, saved history or hot words, and hands it back to the
 * page that opened this one. Typed text goes through submitTyped, which reports an analytics event
 * and then calls submitSearch. Taps on history and hot-word rows go to listener objects that are
 * given this activity. submitSearch updates the stored history, saves the word as the current
 * search and closes the page with that word. The history list is shared by reference with its
 * adapter, so it is read from prefs before the adapter is built.
 */
package com.dalnetra.cheku.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnetra.cheku.R;
import com.dalnetra.cheku.base.BaseActivity;
import com.google.gson.Gson;

import app.adapter.StringListAdapter;
import app.prefs.PrefsManager;
import app.splash.update.HistoryItemClickListener;
import app.splash.update.HistoryTypeToken;
import app.splash.update.HotSearchClickListener;
import app.util.CommonUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * 搜索页: typed words, hot words and the saved history (prefs "search_history"). A search is
 * returned with result code 1 and the text in the "content" extra.
 */
public class SearchActivity extends BaseActivity {
    /**
     * Kept most recent first; a LinkedList lets a repeated word be removed and put back at the
     * head.
     */
    public LinkedList<String> history;
    public Gson gson = new Gson();
    public List<String> hotWords;
    public EditText searchInput;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        searchInput = findViewById(R.id.search_input);
        String json = PrefsManager.getInstance().prefs.getString("search_history", "");
        // A missing or empty pref starts an empty history; otherwise the saved JSON list is parsed
        // back using the type from HistoryTypeToken.
        history = TextUtils.isEmpty(json) ? new LinkedList<>() : gson.fromJson(json, new HistoryTypeToken(this).getType());
        // Hot words are a fixed resource array, not loaded from the server.
        hotWords = Arrays.asList(getResources().getStringArray(R.array.search_hot_words));

        RecyclerView historyList = findViewById(R.id.history_list);
        historyList.setLayoutManager(new LinearLayoutManager(this));
        StringListAdapter historyAdapter = new StringListAdapter(this, history);
        historyAdapter.itemClickListener = new HistoryItemClickListener(this);
        historyList.setAdapter(historyAdapter);

        RecyclerView hotList = findViewById(R.id.hot_list);
        hotList.setLayoutManager(new LinearLayoutManager(this));
        StringListAdapter hotAdapter = new StringListAdapter(this, hotWords);
        hotAdapter.itemClickListener = new HotSearchClickListener(this);
        hotList.setAdapter(hotAdapter);

        findViewById(R.id.search_back).setOnClickListener(v -> finish());
        findViewById(R.id.search_submit).setOnClickListener(v -> submitTyped());
        searchInput.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action submits; any other editor action returns false so
            // its default handling still runs.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                submitTyped();
                return true;
            }
            return false;
        });
    }

    public void submitTyped() {
        String word = searchInput.getText().toString().trim();
        HashMap<String, String> param = new HashMap<>();
        param.put("content", word);
        // Tags the event as typed input, as opposed to a tapped word.
        param.put("type", "输入");
        CommonUtils.reportEvent("search", param);
        submitSearch(word);
    }

    /**
     * Keeps the word first in the history, stores it as the active search and returns it.
     */
    public void submitSearch(String word) {
        // An empty word is not added to history, but it is still saved as search_content and
        // returned, so submitting nothing replaces the previous active search with an empty one.
        if (!TextUtils.isEmpty(word)) {
            // Removing before addFirst moves a repeated word to the front instead of duplicating
            // it: history [a, b, c] with word b becomes [b, a, c].
            history.remove(word);
            history.addFirst(word);
            PrefsManager.getInstance().prefs.edit().putString("search_history", gson.toJson(history)).apply();
        }
        PrefsManager.getInstance().prefs.edit().putString("search_content", word).apply();
        Intent intent = new Intent();
        intent.putExtra("content", word);
        setResult(1, intent);
        finish();
    }
}
