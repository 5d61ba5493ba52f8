package app.splash.update;

import com.dalnetra.cheku.ui.SearchActivity;

import f.e.c.d0.a;

import java.util.LinkedList;

/**
 * Type token for reading the stored history as a LinkedList of strings.
 */
public class HistoryTypeToken extends a<LinkedList<String>> {

    public HistoryTypeToken(SearchActivity activity) {
        // the activity argument is not used
    }

}
