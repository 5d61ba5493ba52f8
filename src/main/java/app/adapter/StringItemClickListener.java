/*
 * Click handler for one StringListAdapter row; it passes its captured position to the adapter's
 * itemClickListener, read at click time, and does nothing if that listener is null.
 */
package app.adapter;

import android.view.View;

public class StringItemClickListener implements View.OnClickListener {
    public final StringListAdapter adapter;
    public final int position;

    public StringItemClickListener(StringListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(position);
        }
    }
}
