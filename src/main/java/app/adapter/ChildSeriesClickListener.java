package app.adapter;

import android.view.View;

/**
 * The position is fixed at bind time. If rows move without a rebind, the click reports the old
 * position.
 */
public class ChildSeriesClickListener implements View.OnClickListener {
    public final ChildSeriesAdapter adapter;
    public final int position;

    public ChildSeriesClickListener(ChildSeriesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Forwards the click with the captured position to ChildSeriesAdapter's callback, read at click
     * time; a null callback is ignored.
     */
    @Override
    public void onClick(View view) {
        if (adapter.callback != null) {
            adapter.callback.onItemClick(position);
        }
    }
}
