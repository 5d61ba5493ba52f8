/*
 * Click handler that closes the fragment's filter popup through dismissPopup; it keeps only the
 * fragment reference.
 */
package app.buy;

import android.view.View;

/**
 * 筛选菜单点击
 */
public class FilterClickListener implements View.OnClickListener {

    public final BuyFragment page;

    public FilterClickListener(BuyFragment page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.dismissPopup(page.filterPopup);
    }
}
