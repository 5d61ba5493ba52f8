package app.adapter;

import android.view.View;

public class EntranceClickListener implements View.OnClickListener {
    public final SeriesAdapter2 adapter;
    public final int position;

    public EntranceClickListener(SeriesAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Forwards the click with the captured position to SeriesAdapter2's callback, read at click
     * time; a null callback is ignored.
     */
    @Override
    public void onClick(View view) {
        if (adapter.callback != null) {
            adapter.callback.onItemClick(position);
        }
    }
}
