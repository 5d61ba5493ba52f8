/*
 * Any scroll of the attached RecyclerView, whatever its direction or distance, calls the owning
 * SeriesDialog's closeDrawerIfOpen.
 */
package app.dialog;

import androidx.recyclerview.widget.RecyclerView;

public class FilterScrollListener extends RecyclerView.OnScrollListener {
    public final SeriesDialog owner;

    public FilterScrollListener(SeriesDialog seriesDialog) {
        this.owner = seriesDialog;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        this.owner.closeDrawerIfOpen();
    }
}
