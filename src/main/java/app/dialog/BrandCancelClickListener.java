/*
 * Click handler wired to BrandDialog's back button; each click cancels that dialog, closing the
 * brand sheet.
 */
package app.dialog;

import android.view.View;

public class BrandCancelClickListener implements View.OnClickListener {
    public final BrandDialog dialog;

    public BrandCancelClickListener(BrandDialog brandDialog) {
        this.dialog = brandDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.cancel();
    }
}
