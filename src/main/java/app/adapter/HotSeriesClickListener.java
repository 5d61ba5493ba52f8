/*
 * Click handler for one cell of the hot-series grid. It passes the bound position to that grid
 * adapter's listener, which SeriesAdapter sets to a SeriesSelectListener, and does nothing while
 * it is null.
 */
package app.adapter;

import android.view.View;

public class HotSeriesClickListener implements View.OnClickListener {

    public final SeriesAdapter.HotSeriesAdapter holder;
    public final int position;

    public HotSeriesClickListener(SeriesAdapter.HotSeriesAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (holder.listener != null) {
            holder.listener.onItemClick(position);
        }
    }
}
