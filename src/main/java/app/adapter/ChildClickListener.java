/*
 * Click handler for a child row: it forwards its bound position to the child adapter's listener,
 * which is checked at click time and skipped while null.
 */
package app.adapter;

import android.view.View;

public class ChildClickListener implements View.OnClickListener {

    public final ChildAdapter adapter;
    public final int position;

    public ChildClickListener(ChildAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener!=null)
            adapter.listener.onItemClick(position);
    }
}
