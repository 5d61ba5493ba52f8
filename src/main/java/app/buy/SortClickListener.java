/*
 * Click handler that closes the fragment's sort popup through dismissPopup; it keeps only the
 * fragment reference.
 */
package app.buy;

import android.view.View;

/**
 * 排序菜单点击
 */
public class SortClickListener implements View.OnClickListener {

    public final BuyFragment page;

    public SortClickListener(BuyFragment page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.dismissPopup(page.sortPopup);
    }
}
