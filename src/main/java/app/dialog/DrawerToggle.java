package app.dialog;

import android.app.Activity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;

/**
 * Keeps the owner's autoClosed flag in step with the drawer.
 */
public class DrawerToggle extends ActionBarDrawerToggle {
    public final CategoryDialog owner;

    public DrawerToggle(CategoryDialog categoryDialog, Activity activity, DrawerLayout drawerLayout, int openDescRes, int closeDescRes) {
        super(activity, drawerLayout, openDescRes, closeDescRes);
        this.owner = categoryDialog;
    }

    @Override
    public void onDrawerClosed(View view) {
        super.onDrawerClosed(view);
        // Once the drawer has closed, autoClosed is cleared so later logic does not treat it as
        // auto-closed.
        this.owner.autoClosed = false;
    }
}
