package app.dialog;

import android.app.Activity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;

/**
 * Drawer toggle subclass; onDrawerClosed(View) is the hook overridden here.
 */
public class FilterDrawerListener extends ActionBarDrawerToggle {
    public final SeriesDialog owner;

    public FilterDrawerListener(SeriesDialog seriesDialog, Activity context, DrawerLayout drawerLayout, int openDescRes, int closeDescRes) {
        super(context, drawerLayout, openDescRes, closeDescRes);
        this.owner = seriesDialog;
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        // Clears the pending close request once the base handling in onDrawerClosed(View) has run.
        owner.drawerCloseRequested = false;
    }
}
