/*
 * Click handler for an ordinary brand row: it passes its bound position to the brand adapter's
 * itemListener, which is read at click time and skipped while null.
 */
package app.adapter;

import android.view.View;

public class BrandClickListener implements View.OnClickListener {

    public final BrandAdapter adapter;
    public final int position;

    public BrandClickListener(BrandAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.itemListener != null) {
            adapter.itemListener.onItemClick(position);
        }
    }
}
