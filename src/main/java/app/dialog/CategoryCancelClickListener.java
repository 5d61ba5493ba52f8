/*
 * Click handler that cancels the owning CategoryDialog, whichever view it is attached to.
 */
package app.dialog;

import android.view.View;

public class CategoryCancelClickListener implements View.OnClickListener {
    public final CategoryDialog owner;

    public CategoryCancelClickListener(CategoryDialog categoryDialog) {
        this.owner = categoryDialog;
    }

    @Override
    public void onClick(View view) {
        this.owner.cancel();
    }
}
