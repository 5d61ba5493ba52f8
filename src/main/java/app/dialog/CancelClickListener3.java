package app.dialog;

import android.view.View;

/**
 * Cancels the owning category dialog.
 */
public class CancelClickListener3 implements View.OnClickListener {
    public final CategoryDialog owner;

    public CancelClickListener3(CategoryDialog categoryDialog) {
        this.owner = categoryDialog;
    }

    @Override
    public void onClick(View view) {
        this.owner.cancel();
    }
}
