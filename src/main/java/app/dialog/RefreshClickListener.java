package app.dialog;

import android.view.View;

/**
 * Any click on this view only closes the owner's drawer.
 */
public class RefreshClickListener implements View.OnClickListener {
    public final CategoryDialog owner;

    public RefreshClickListener(CategoryDialog categoryDialog) {
        this.owner = categoryDialog;
    }

    @Override
    public void onClick(View view) {
        this.owner.closeDrawer();
    }
}
