package app.dialog;

import android.app.Activity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import d.b.a.b;

/**
 * Drawer toggle subclass; b(View) is the hook overridden here.
 */
public class FilterDrawerListener extends b {
    public final SeriesDialog owner;

    public FilterDrawerListener(SeriesDialog seriesDialog, Activity context, DrawerLayout mDrawer, int drawerImageRes, int minLength) {
        super(context, mDrawer, drawerImageRes, minLength);
        this.owner = seriesDialog;
    }

    @Override
    public void b(View drawerView) {
        super.b(drawerView);
        // Clears the pending close request once the base handling in b(View) has run.
        owner.drawerCloseRequested = false;
    }
}
