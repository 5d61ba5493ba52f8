/*
 * Forwards a tap on a hot-brand cell to HotBrandAdapter's itemListener, with the position kept
 * from bind time; nothing happens while itemListener is null.
 */
package app.adapter;

import android.view.View;

public class BrandGroupClickListener implements View.OnClickListener{

    public final BrandAdapter.HotBrandAdapter holder;
    public final int position;

    public BrandGroupClickListener(BrandAdapter.HotBrandAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (holder.itemListener != null)
            holder.itemListener.onItemClick(position);
    }
}
