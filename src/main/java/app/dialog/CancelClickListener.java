/*
 * Click listener that cancels the SeriesDialog passed to its constructor whenever the bound view
 * is tapped.
 */
package app.dialog;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {
    public final SeriesDialog owner;

    public CancelClickListener(SeriesDialog seriesDialog) {
        this.owner = seriesDialog;
    }

    @Override
    public void onClick(View v) {
        owner.cancel();
    }
}
