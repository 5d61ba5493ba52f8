/*
 * Forwards a sort row tap to SortAdapter's callback with the position kept from bind time; nothing
 * happens while callback is null.
 */
package app.adapter;

import android.view.View;

public class SortItemClickListener implements View.OnClickListener{

    public final SortAdapter adapter;
    public final int position;

    public SortItemClickListener(SortAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.callback != null)
            adapter.callback.onItemClick(position);
    }
}
