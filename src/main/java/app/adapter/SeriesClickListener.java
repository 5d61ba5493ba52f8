/*
 * Click handler for an ordinary series row: it forwards the bound position to the series adapter's
 * clickListener, which is read on each click and skipped while null.
 */
package app.adapter;

import android.view.View;

public class SeriesClickListener implements View.OnClickListener {

    public final SeriesAdapter adapter;
    public final int position;

    public SeriesClickListener(SeriesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.clickListener != null) {
            adapter.clickListener.onItemClick(position);
        }
    }
}
