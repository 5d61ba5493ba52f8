package app.dialog;

import app.adapter.BrandAdapter2;

/**
 * Holds the brand dialog so a brand selection can reach it.
 */
public class OwnerListener implements BrandAdapter2.BrandSelectListener {
    public final BrandDialog owner;

    public OwnerListener(BrandDialog brandDialog) {
        this.owner = brandDialog;
    }
}
