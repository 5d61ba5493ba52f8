package app.buy;

import app.dialog.BrandDialog;

/**
 * The brand dialog's callback: hands a brand pick back to the buy page.
 */
public class BuyCallback implements BrandDialog.Callback {
    /**
     * The page that brand picks are handed to. It is fixed at construction.
     */
    public final BuyFragment owner;

    public BuyCallback(BuyFragment owner) {
        this.owner = owner;
    }
}
