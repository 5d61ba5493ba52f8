/*
 * Adapter callback that holds its SearchFragment; setupRecyclerView installs one per adapter.
 */
package app.search.ui;

import app.adapter.SearchListAdapter;

public class SearchAdapterListener implements SearchListAdapter.AdapterItemListener {
    public final SearchFragment fragment;

    public SearchAdapterListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

}
