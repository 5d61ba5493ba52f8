/*
 * Click handler bound to one AZBrandAdapter row; it forwards the captured position to the
 * adapter's itemClickListener, looked up at click time.
 */
package app.adapter;

import android.view.View;

public class AZItemClickListener implements View.OnClickListener {
    public final AZBrandAdapter adapter;
    public final int position;

    public AZItemClickListener(AZBrandAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.itemClickListener.onItemClick(position);
    }
}
