package app.dialog;

import android.view.View;

/**
 * Closes the brand dialog through cancel, so any cancel listener runs.
 */
public class CancelClickListener2 implements View.OnClickListener {
    public final BrandDialog dialog;

    public CancelClickListener2(BrandDialog brandDialog) {
        this.dialog = brandDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.cancel();
    }
}
