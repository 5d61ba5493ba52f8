package app.dialog;

import app.adapter.BrandAdapter;

/**
 * Keeps its BrandDialog as a BrandAdapter.BrandSelectListener, and this class overrides no
 * methods.
 */
public class OwnerListener implements BrandAdapter.BrandSelectListener {
    public final BrandDialog owner;

    public OwnerListener(BrandDialog brandDialog) {
        this.owner = brandDialog;
    }
}
