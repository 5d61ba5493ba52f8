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

    public DrawerToggle(CategoryDialog categoryDialog, Activity activity, DrawerLayout drawerLayout, int i, int i2) {
        super(activity, drawerLayout, i, i2);
        this.owner = categoryDialog;
    }

    @Override
    public void onDrawerClosed(View view) {
        super.onDrawerClosed(view);
        // After the drawer event handled in b, autoClosed is cleared so later logic does not treat
        // it as auto-closed.
        this.owner.autoClosed = false;
    }
}
