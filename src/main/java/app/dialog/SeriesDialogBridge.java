/*
 * SeriesAdapter selection listener that only holds a SeriesDialog reference and declares no
 * methods.
 */
package app.dialog;

import app.adapter.SeriesAdapter;

public class SeriesDialogBridge implements SeriesAdapter.SeriesSelectionListener {
    public final SeriesDialog dialog;

    public SeriesDialogBridge(SeriesDialog seriesDialog) {
        this.dialog = seriesDialog;
    }
}
