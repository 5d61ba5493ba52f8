/*
 * On click, asks the SeriesDialog given at construction to close its drawer through
 * closeDrawerIfOpen.
 */
package app.dialog;

import android.view.View;

public class ConfirmClickListener implements View.OnClickListener {
    public final SeriesDialog owner;

    public ConfirmClickListener(SeriesDialog seriesDialog) {
        this.owner = seriesDialog;
    }

    @Override
    public void onClick(View v) {
        this.owner.closeDrawerIfOpen();
    }
}
