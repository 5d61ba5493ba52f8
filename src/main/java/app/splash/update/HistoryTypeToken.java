package app.splash.update;

import com.dalnetra.cheku.ui.SearchActivity;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedList;

/**
 * Type token for reading the stored history as a LinkedList of strings.
 */
public class HistoryTypeToken extends TypeToken<LinkedList<String>> {

    public HistoryTypeToken(SearchActivity activity) {
        // the activity argument is not used
    }

}
