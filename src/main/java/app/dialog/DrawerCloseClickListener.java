package app.dialog;

import android.view.View;

/**
 * Any click on this view only closes the owner's drawer.
 */
public class DrawerCloseClickListener implements View.OnClickListener {
    public final CategoryDialog owner;

    public DrawerCloseClickListener(CategoryDialog categoryDialog) {
        this.owner = categoryDialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog stays open; only its drawer closes.
        this.owner.closeDrawer();
    }
}
