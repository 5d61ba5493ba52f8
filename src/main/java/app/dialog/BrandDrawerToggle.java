/*
 * Drawer toggle for BrandDialog whose only added behaviour is clearing the dialog's
 * drawerCloseRequested flag when the drawer finishes closing, which lets the next scroll request a
 * close again.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class BrandDrawerToggle extends ActionBarDrawerToggle {
    public final BrandDialog dialog;

    public BrandDrawerToggle(BrandDialog brandDialog, Activity activity, DrawerLayout drawerLayout, int openDescRes, int closeDescRes) {
        super(activity, drawerLayout, openDescRes, closeDescRes);
        this.dialog = brandDialog;
    }

    @Override
    public void onDrawerClosed(View view) {
        super.onDrawerClosed(view);
        this.dialog.drawerCloseRequested = false;
    }
}
