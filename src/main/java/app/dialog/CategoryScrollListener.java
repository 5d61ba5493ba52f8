/*
 * Closes the drawer of a CategoryDialog as soon as the list it watches reports a scroll.
 */
package app.dialog;

import androidx.recyclerview.widget.RecyclerView;

public class CategoryScrollListener extends RecyclerView.OnScrollListener {
    public final CategoryDialog owner;

    public CategoryScrollListener(CategoryDialog categoryDialog) {
        this.owner = categoryDialog;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // This runs on every onScrolled call, whatever dx and dy are, so even a tiny scroll closes
        // the drawer.
        this.owner.closeDrawer();
    }
}
