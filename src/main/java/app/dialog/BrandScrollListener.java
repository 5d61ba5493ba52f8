/*
 * Scroll listener on the brand list that closes BrandDialog's open right drawer when the list
 * scrolls; drawerCloseRequested makes repeated scroll events send a single close request.
 */
package app.dialog;

import androidx.recyclerview.widget.RecyclerView;

public class BrandScrollListener extends RecyclerView.OnScrollListener {
    public final BrandDialog dialog;

    public BrandScrollListener(BrandDialog brandDialog) {
        this.dialog = brandDialog;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        BrandDialog brandDialog = this.dialog;
        if (!brandDialog.drawerCloseRequested && brandDialog.drawer != null && this.dialog.drawer.isDrawerOpen(this.dialog.drawerPanel)) {
            brandDialog.drawerCloseRequested = true;
            brandDialog.drawer.closeDrawer(this.dialog.drawerPanel);
        }
    }
}
