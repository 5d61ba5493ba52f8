package app.buy;

import app.dialog.SeriesDialog;

/**
 * The series dialog's callback: hands a series pick back to the buy page.
 */
public class DrawerCallback implements SeriesDialog.Callback {
    /**
     * The page that series picks are handed to. It is fixed at construction.
     */
    public final BuyFragment owner;

    public DrawerCallback(BuyFragment owner) {
        this.owner = owner;
    }
}
