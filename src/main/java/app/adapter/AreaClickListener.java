/*
 * Forwards a row click to the adapter's listener with the position captured at bind time; the
 * listener is read on each click, so while it is null the click is dropped.
 */
package app.adapter;

import android.view.View;

public class AreaClickListener implements View.OnClickListener {

    public final AreaAdapter adapter;
    public final int position;

    public AreaClickListener(AreaAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(position);
        }
    }
}
