/*
 * Click handler for a category row: it logs and then hands its bound position to the category
 * adapter's listener. While that listener is null nothing happens, not even the log.
 */
package app.adapter;

import android.util.Log;
import android.view.View;

public class CategoryClickListener implements View.OnClickListener {

    public final CategoryAdapter adapter;
    public final int position;

    public CategoryClickListener(CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            Log.e("xxxxxx","xxxxxxxxxxxxxxxx");
            adapter.listener.onItemClick(position);
        }
    }
}
